/*
 * Holds a request's URL, parameter map and body in final fields set once by the constructor, and
 * renders all three as one line of text; the map is kept by reference, so later changes to it show
 * up in the getters and in toString.
 */
package com.ixrorio.hsp.payment.core.request;

import com.ixrorio.hsp.util.StringUtil;

import java.util.Map;

public class HttpRequest {
	
	private final String url;
	private final Map<String, String> parameterMap;
	private final String body;
	
	public HttpRequest(String url, Map<String, String> parameterMap, String body) {
		this.url = url;
		this.parameterMap = parameterMap;
		this.body = body;
	}
	
	public String getUrl() {
		return url;
	}
	
	public Map<String, String> getParameterMap() {
		return parameterMap;
	}
	
	public String getBody() {
		return body;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("HttpRequest [");

		// The url shown is whatever StringUtil.makeRequestURLString builds from url and
		// parameterMap, not the raw url field.
		String urlWithParam = StringUtil.makeRequestURLString(url, parameterMap);
		sb.append("url=" + urlWithParam);
		
		sb.append(", body=");
		sb.append(body);
		
		sb.append("]");
		return sb.toString();
	}
}
