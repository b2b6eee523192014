/*
 * Wraps Java reflection to read static fields, invoke declared methods and reach the hidden
 * android.os.ServiceManager and android.os.SystemProperties classes. getObjectMethod is the shared
 * step: it finds a declared method and makes it accessible, and the SystemProperties readers and
 * executeMethod are built on it. getService, the SystemProperties readers and invokeMethod catch
 * exceptions, log them through TLog and return null or false. getStaticProperty, getObjectMethod
 * and executeMethod pass exceptions to the caller.
 */
package com.vivo.turbo.utils;

import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUnit {
	private static final String TAG = "ReflectionUnit";

	/**
	 * 取得静态变量值
	 *
	 * @param cls         类
	 * @param variantName 变量名
	 */
	public static Object getStaticProperty(String cls, String variantName) throws Exception {

			Class cl = Class.forName(cls);
			// getField finds only public fields, including inherited ones. For a static field, the
			// argument passed to field.get is ignored.
			Field field = cl.getField(variantName);
			return field.get(cl);
	}

	/**
	 * 取得方法
	 *
	 * @param cls        类
	 * @param methodName 方法名
	 * @param pcls       形式参数类型
	 * @return 方法对象
	 * @throws NoSuchMethodException
	 */
	public static Method getObjectMethod(Class<?> cls, String methodName, Class<?>... pcls) throws NoSuchMethodException {

			// getDeclaredMethod finds methods of any access level, but only those declared on cls
			// itself, not inherited ones.
			Method m = cls.getDeclaredMethod(methodName, pcls);
			m.setAccessible(true);
			return m;
	}


	public static Object getService(String serviceName, String stubName) {
		try {
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			Method getService = serviceManager.getMethod("getService", String.class);
			// The static methods are invoked with a null receiver. The binder returned by
			// getService is handed to the stub class's asInterface.
			IBinder binder = (IBinder) getService.invoke(null, serviceName);
			Class<?> temp = Class.forName(stubName);
			Method method = temp.getMethod("asInterface", IBinder.class);
			return method.invoke(null, binder);
		} catch (Exception e) {
			TLog.e(TAG, e);
			return null;
		}
	}

	public static String getSystemPropertiesStringValues(String key, String def) {
		try {
			Class cls = Class.forName("android.os.SystemProperties");
			Method m = getObjectMethod(cls, "get", String.class, String.class);
			// This returns def when the property is unset, and returns null only when the
			// reflective call itself fails.
			return (String) m.invoke(null, key, def);
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return null;
	}

	public static boolean getSystemPropertiesBooleanValues(String key, boolean def) {
		try {
			Class cls = Class.forName("android.os.SystemProperties");
			Method m = getObjectMethod(cls, "getBoolean", String.class, boolean.class);
			// When reflection fails, the result is false whatever def is.
			return (Boolean) m.invoke(null, key, def);
		} catch (Exception e) {
			TLog.e(TAG, e);
		}
		return false;
	}

	/**
	 * invoke method
	 *
	 * @param clazz      子类
	 * @param methodName 方法名称
	 * @param argType    参数类型
	 * @param argValue   参数
	 */
	public static Object invokeMethod(Object clazz, String methodName, Class[] argType, Object[] argValue) {
		Object result = null;
		if (clazz != null && methodName != null) {
			try {
				Class cl;
				Method method;
				boolean set = false;
				// A String argument is treated as a class name, and the method is invoked
				// statically with a null receiver. Any other object becomes the receiver, and its
				// runtime class is searched.
				if (clazz instanceof String) {
					cl = Class.forName((String) clazz);
					method = cl.getDeclaredMethod(methodName, argType);
					clazz = null;
				} else {
					cl = clazz.getClass();
					method = cl.getDeclaredMethod(methodName, argType);
				}
				if (method != null) {
					// The accessible flag is restored afterwards only when this code changed it.
					if (!method.isAccessible()) {
						set = true;
						method.setAccessible(true);
					}
					result = method.invoke(clazz, argValue);
					if (set) {
						method.setAccessible(false);
					}
				}
			} catch (Exception e) {
				TLog.e(TAG, e);
				return null;
			}
		}
		return result;
	}

	/**
	 * 反射执行方法
	 *
	 * @param obj        实例对象
	 * @param methodName 执行的方法名
	 * @param argsType   方法对应参数
	 * @throws NoSuchMethodException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 * @throws InvocationTargetException
	 */
	public static void executeMethod(Object obj, String methodName, Class<?>... argsType) throws NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Class<?> cls = obj.getClass();
		Method m = getObjectMethod(cls, methodName, argsType);
		// The method is invoked with no arguments. argsType is used only to find the method.
		m.invoke(obj);
	}

	/**
	 * 反射执行方法
	 *
	 * @param obj
	 * @param methodName
	 * @param arg
	 * @param argsType
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static void executeMethod(Object obj, String methodName, Object arg, Class<?>... argsType)
			throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Class<?> cls = obj.getClass();
		Method m = getObjectMethod(cls, methodName, argsType);
		// Exactly one argument, arg, is passed, so argsType should describe a single parameter.
		m.invoke(obj, arg);
	}
}
