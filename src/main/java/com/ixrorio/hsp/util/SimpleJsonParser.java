package com.ixrorio.hsp.util;

import org.json.simple.JSONValue;

import java.util.List;
import java.util.Map;

/**
 * JSON 문자열을 Map / List 로 바꾼다. (json-simple: 객체는 JSONObject, 배열은 JSONArray, 숫자는 Long/Double)
 *
 */
public final class SimpleJsonParser {
	private static final String TAG = "SimpleJsonParser";

	private SimpleJsonParser() {
	}

	/**
	 * @return JSON 객체의 Map, 객체가 아니거나 파싱에 실패하면 null
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> json2Map(String json) {
		Object parsed = parse(json);
		return (parsed instanceof Map) ? (Map<String, Object>) parsed : null;
	}

	/**
	 * @return JSON 배열의 List, 배열이 아니거나 파싱에 실패하면 null
	 */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> json2MapList(String json) {
		Object parsed = parse(json);
		return (parsed instanceof List) ? (List<Map<String, Object>>) parsed : null;
	}

	private static Object parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			return JSONValue.parseWithException(json);
		} catch (Exception e) {
			Log.w(TAG, "Fail to parse json: " + json, e);
			return null;
		}
	}
}
