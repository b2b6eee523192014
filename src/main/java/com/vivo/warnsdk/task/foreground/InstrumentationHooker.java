/*
 * Swaps the Instrumentation held by the process's ActivityThread for a StartupInstrumentation that
 * wraps the original, and later puts the original back. hookInstrumentation installs it once,
 * guarded by the static hooked flag and only when the SDK config exists.
 * unhookInstrumentationDelayed posts the restore to the UI thread and performs it only while
 * neither the appstart nor the activitystart task can work. Both paths swallow exceptions and log
 * the elapsed time together with the resulting flag.
 */
package com.vivo.warnsdk.task.foreground;

import android.app.Instrumentation;
import android.os.SystemClock;

import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.LogX;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InstrumentationHooker {
    /**
     * Shared by install and uninstall; it changes only after the reflective swap returns without
     * throwing, so a failed attempt leaves it unchanged and a later call tries again.
     */
    private static boolean hooked = false;

    public static void hookInstrumentation() {
        if (WarnSdkManager.getInstance().getConfig() == null) {
            return;
        }

        long startTime = SystemClock.uptimeMillis();
        try {
            // The guard keeps a second call from wrapping the already installed proxy inside
            // another proxy.
            if (!hooked) {
                installHook();
                hooked = true;
            }
        } catch (Exception e) {
        } finally {
            // Logs the cost in milliseconds and whether the hook is in place, including when
            // installHook threw.
            StringBuilder sb = new StringBuilder();
            long cost = SystemClock.uptimeMillis() - startTime;
            sb.append("hook instrumentation cost: ").append(cost);
            sb.append("ms; hook success: ").append(hooked);
            LogX.d("InstrumentationHooker", sb.toString());
        }
    }

    /**
     * 在UI线程上取消注册Instrumentation
     */
    public static synchronized void unhookInstrumentationDelayed() {
        AsyncThreadTask.executeDelayedToUI(new Runnable() {
            @Override
            public void run() {
                long startTime = SystemClock.uptimeMillis();
                try {
                    // The original Instrumentation is restored only once both startup tasks are
                    // done; if either can still work, the proxy stays and a later call has to try
                    // again.
                    if (hooked && !TaskManager.getInstance().canTaskWork("appstart") &&
                            !TaskManager.getInstance().canTaskWork("activitystart")) {
                        uninstallHook();
                        hooked = false;
                    }
                } catch (Exception e) {
                } finally {
                    StringBuilder sb = new StringBuilder();
                    long cost = SystemClock.uptimeMillis() - startTime;
                    sb.append("unhook instrumentation cost: ").append(cost);
                    sb.append("ms; unhook success: ").append(!hooked);
                    LogX.d("InstrumentationHooker", sb.toString());
                }
            }
        }, 0L);
    }

    public static boolean isHooked() {
        return hooked;
    }

    private static void installHook()
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
        // Accessibility is switched on only for the call and switched back afterwards, so the
        // Method and Field objects are left as they were found.
        boolean accessible = method.isAccessible();
        if (!accessible) {
            method.setAccessible(true);
        }

        //获取主线程对象
        Object activityThread = method.invoke(null);
        if (!accessible) {
            method.setAccessible(accessible);
        }
        Field field = activityThreadClass.getDeclaredField("mInstrumentation");
        accessible = field.isAccessible();
        if (!accessible) {
            field.setAccessible(true);
        }
        //获取原始的mInstrumentation变量
        Instrumentation mInstrumentation = (Instrumentation)field.get(activityThread);

        //创建代理Instrumentation
        StartupInstrumentation startupInstrumentation = new StartupInstrumentation(mInstrumentation);
        // The replacement keeps the original as its delegate, which uninstallHook reads back
        // through getDelegate().
        synchronized (field) {
            //替换掉ActivityThread的mInstrumentation变量
            field.set(activityThread, startupInstrumentation);
            if (!accessible) {
                field.setAccessible(accessible);
            }
        }
    }

    private static void uninstallHook()
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Method methodThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
        boolean isFieldAccessible = methodThread.isAccessible();
        if (!isFieldAccessible) {
            methodThread.setAccessible(true);
        }
        Object mActivityThread = methodThread.invoke(null);
        if (!isFieldAccessible) {
            methodThread.setAccessible(isFieldAccessible);
        }
        Field field = activityThreadClass.getDeclaredField("mInstrumentation");
        isFieldAccessible = field.isAccessible();
        if (!isFieldAccessible) {
            field.setAccessible(true);
        }
        // The cast expects the field still to hold the proxy installed earlier; any other
        // Instrumentation makes it throw, the posted runnable swallows the exception and hooked
        // stays true.
        StartupInstrumentation instrumentationProxy = (StartupInstrumentation)field.get(mActivityThread);
        synchronized (field) {
            field.set(mActivityThread, instrumentationProxy.getDelegate());
            if (!isFieldAccessible) {
                field.setAccessible(isFieldAccessible);
            }
        }
    }
}
