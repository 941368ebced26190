package com.ixrorio.hspls.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 클래스 관련 유틸리티
 * 
 */
public class ClassUtil {
	private static final String TAG = "ClassUtil";

	/**
	 * 주어진 객체를 문자열로 반환 한다.
	 * -- Example
	 * > class Sample {
	 * >  int a = 1;
	 * >  String b = "hello";
	 * > }
	 
	 * Sample test = new Sample();
	 * ClassUtil.toString(test);
	 * 
	 * > Sample[
	 * > [a=1
	 * > , b=hello
	 * > ]]

	 * @param object
	 * @return String, 실패 시 null
	 */
	public static String toString(Object object) {
		String str = null;
		try {
			List<Object> list = new ArrayList<Object>();
			// A null object throws here, and the catch below turns that into a null return.
			toString(object, object.getClass(), list);

			str = object.getClass().getName().concat("[\n");
			// List.toString adds the outer brackets and ", " between entries, which gives the
			// "[a=1\n, b=hello\n]" shape in the example.
			str += list.toString();
			str += "]\n";

		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
			str = null;
		}
		return str;
	}

	/**
	 * inner 메소드
	 * 상위 클래스의 필드까지 재귀적으로 list 에 추가한다.
	 * 
	 * @param obj
	 * @param cls
	 * @param list
	 */
	private static void toString(Object obj, Class<?> cls, List<Object> list) {
		try {
			Field[] field = cls.getDeclaredFields();
			// Lets private fields be read. Any failure while reading a class's fields is logged,
			// and the entries already added are kept.
			AccessibleObject.setAccessible(field, true);
			
			for (int i = 0; i < field.length; i++) {
				list.add(field[i].getName() + "=" + field[i].get(obj) + "\n");
			}

			// Recursion stops when the superclass is Object, so fields declared on Object are
			// never listed.
			if (cls.getSuperclass().getSuperclass() != null) {
				toString(obj, cls.getSuperclass(), list);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		}
	}
}
