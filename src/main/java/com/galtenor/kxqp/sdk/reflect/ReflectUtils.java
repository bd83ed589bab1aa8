package com.galtenor.kxqp.sdk.reflect;

import android.os.Build;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 反射工具类
 */
public final class ReflectUtils {
	
	/**
	 * Read once when the class loads.
	 */
	public static final int sdkInt = Build.VERSION.SDK_INT;
	private static final HashMap fieldCache = new HashMap();

	public static Object getFieldValue(Object obj, String name) {
		return readField(obj, name);
	}
	
	public static Object getStaticFieldValue(String className, String name){
		return readStaticField(className, name);
	}

	/**
	 * Looks at the class, then each superclass up to but not including Object. The first declared
	 * match wins, so a subclass field hides one with the same name in a parent. If none is found,
	 * the first NoSuchFieldException from the starting class is rethrown.
	 */
	private static Field findField(Class clazz, String name)
			throws NoSuchFieldException {
		Field f;
		Class super_class;
		try {
			f = clazz.getDeclaredField(name);
		}catch(NoSuchFieldException ex) {
			super_class = clazz.getSuperclass();
			while((super_class != null) && !(super_class.equals(Object.class))) {
				try {
					f = super_class.getDeclaredField(name);
					return f;
				}catch(NoSuchFieldException ex2) {
					
				}
				super_class = super_class.getSuperclass();
			}
			throw ex;
		}
		return f;
	}
	

	public static boolean setFieldValue(Object receiver, String name, Object value) {
		return writeField(receiver, name, value);
	}
	
	public static boolean setStaticFieldValue(String className, String name, Object value) {
		return trySetStaticField(className, name, value);
	}
	
	/**
	 * The value of the instance field, or null when it is missing or can't be read.
	 */
	private static Object readField(Object obj, String name) {
		try {
			return getCachedField(obj.getClass(), name).get(obj);
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 通过类名获取类的静态属性
	 */
	private static Object readStaticField(String className, String name) {
		try {
			return getCachedField(Class.forName(className), name).get(null);
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * The accessible field found by findField, cached by class and name; null when missing.
	 */
	private static Field getCachedField(Class clazz,String name) {
		Object key = Arrays.asList(clazz, name);
		synchronized(fieldCache) {
			Field f = (Field) fieldCache.get(key);
			if (f == null) {
				try {
					f = findField(clazz, name);
				} catch(NoSuchFieldException ex) {
					return null;
				}
				f.setAccessible(true);
				fieldCache.put(key, f);
			}
			return f;
		}
	}

	/**
	 * Same error paths as trySetStaticField.
	 */
	private static boolean writeField(Object receiver, String name, Object value) {
		try {
			getCachedField(receiver.getClass(), name).set(receiver, value);
			return true;
		} catch(IllegalArgumentException ex) {
			throw ex;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	

	/**
	 * Returns false on access problems, a missing class or a missing field. An
	 * IllegalArgumentException, for a value of the wrong type, is thrown to the caller instead. A
	 * null field from getCachedField would surface as a NullPointerException caught here.
	 */
	private static boolean trySetStaticField(String className, String fieldName, Object value) {
		try {
			Class<?> clazz = Class.forName(className);
			Field f = getCachedField(clazz, fieldName);
			// A null receiver is right only for static fields.
			f.set(null, value);
			return true;
		} catch(IllegalAccessException ex) {
			ex.printStackTrace();
		} catch(IllegalArgumentException ex) {
			throw ex;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

}
