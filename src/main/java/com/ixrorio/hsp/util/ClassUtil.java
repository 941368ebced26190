/*
 * Builds debug strings of an object's fields by reflection. The static toString collects
 * name=value entries for the object's class and its superclasses into a list. The instance
 * toString(bean, buffer) writes into the caller's StringBuffer, passes array and collection
 * elements back into itself, and uses recurseCount to tell nested calls apart and to stop after
 * 1000 beans.
 */
package com.ixrorio.hsp.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class ClassUtil {
	private static final String TAG="ClassUtil";
	/**
	 * Counts beans written by this instance over all calls and is never reset, so later calls on
	 * the same instance start from earlier counts.
	 */
	private int recurseCount;
	public ClassUtil() {
		recurseCount = 0;
	}
	public static String toString(Object obj) {
		try{
			List<Object> itemList = new ArrayList<Object>();
			toString(obj, obj.getClass(), itemList);
			
			String ret = obj.getClass().getName() + "[\n";
			ret += itemList.toString();
			ret += "]\n";

			return ret;
		} catch(Exception e) {
			Log.e(TAG, e.toString(), e);
			// Any exception, including a null obj failing at getClass, is logged and turned into a
			// null return.
			return null;
		}
	}
	
	private static void toString(Object obj, Class<?> type, List<Object> itemList) {
		try{
			Field[] f = type.getDeclaredFields();
			AccessibleObject.setAccessible(f, true);

			for (int i = 0; i < f.length; i++) {
				itemList.add(f[i].getName() + "=" + f[i].get(obj) + "\n");
			}
			// Walks up the class hierarchy and stops before Object: when type's superclass is
			// Object, that superclass's superclass is null and the recursion ends.
			if (type.getSuperclass().getSuperclass() != null)
				toString(obj, type.getSuperclass(), itemList);
		} catch(Exception e){
			Log.e(TAG, e.toString(), e);
		}
		
	}
	public String toString(Object bean, StringBuffer buffer) {
		if (this.recurseCount > 999) {
			buffer.append("recursion for bean " + bean.getClass().getName()
							+ " to convert toString occured 1000 times stopping any more recursion ");
			return buffer.toString();
		}
		if (bean == null) {
			return "";
		}

		Class<?> beanClass = bean.getClass();
		// Primitives, wrapper types, String and Date are appended through their own toString;
		// every other class is expanded field by field.
		if (!isStandardProperty(beanClass)) {
			Field[] fields = beanClass.getDeclaredFields();
			buffer.append(beanClass.getName() + " ");
			for (int i = 0; i < fields.length; i++) {
				fields[i].setAccessible(true);
				buffer.append(fields[i].getName());
				buffer.append(" = (");
				try {
					buffer.append(fields[i].getType());
					buffer.append(") [");
					// Arrays and collections are not appended whole; each element goes back
					// through this method and writes into the same buffer.
					if (fields[i] != null && isArrayOrCollection(fields[i].getType()) && fields[i].get(bean) != null) {
						if (fields[i].getType().isArray()) {
							Object array = fields[i].get(bean);
							for (int j = 0; j < Array.getLength(array); j++) {
								toString(Array.get(array, j), buffer);
							}
						} else {
							Collection<?> list = (Collection<?>) fields[i].get(bean);
							for (Object elementValue : list) {
								toString(elementValue, buffer);
							}
						}
					} else {
						buffer.append(fields[i].get(bean));
					}
					buffer.append("\n");
				} catch (IllegalArgumentException ex) {
					return "";
				} catch (IllegalAccessException ex) {
					return "";
				}
				buffer.append("], ");
			}
			buffer.append(" ");
			this.recurseCount++;
			return buffer.toString();
		} else {
			// A nested call, with the count already above zero, appends only a comma and the
			// value. The first call adds the class name, so Integer 5 gives "java.lang.Integer =
			// 5".
			if (this.recurseCount > 0) {
				buffer.append("," + bean.toString());
			} else {
				buffer.append(beanClass.getName() + " = " + bean.toString());
			}
			this.recurseCount++;
			return buffer.toString();
		}
	}
	private boolean isArrayOrCollection(Class<?> clazz) {
		return clazz.isArray() || Collection.class.isAssignableFrom(clazz);
	}

	private boolean isStandardProperty(Class<?> clazz) {
		// Each test is clazz.isAssignableFrom(X), which is also true when clazz is a supertype of
		// X, such as Number or Object.
		return  clazz.isPrimitive() 
				|| clazz.isAssignableFrom(Byte.class) 
				|| clazz.isAssignableFrom(Short.class)
				|| clazz.isAssignableFrom(Integer.class) 
				|| clazz.isAssignableFrom(Long.class) 
				|| clazz.isAssignableFrom(Float.class) 
				|| clazz.isAssignableFrom(Double.class)
				|| clazz.isAssignableFrom(Character.class) 
				|| clazz.isAssignableFrom(String.class) 
				|| clazz.isAssignableFrom(Date.class);
	}
}
