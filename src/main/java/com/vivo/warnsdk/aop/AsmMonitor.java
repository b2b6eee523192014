/*
 * Static hooks that gate and forward method-level notifications to one shared callback. isEnable
 * answers 1 or 0 from the manual bit of a type flag, unless a one-shot thread-local flag set by
 * invoke() forces a single 0 on the calling thread. before, exception and after pass their data to
 * handler only when that bit is set. handler is a public static field, so replacing it redirects
 * every later notification, and setting it to null silences them.
 */
package com.vivo.warnsdk.aop;

public class AsmMonitor {
    private static final int LOG_TYPE_MANUAL = 1;// 手动

    private static final int LOG_TYPE_DYNAMIC = 2;// 动态

    private static final int LOG_TYPE_MANUAL_AND_DYNAMIC = 3;// 动态 手动

    /**
     * Per-thread one-shot switch where null or false means no suppression is pending; each thread
     * has its own value, so invoke() on one thread never affects another.
     */
    private static ThreadLocal<Boolean> isIndexInvoke = new ThreadLocal<>();

    public static int isEnable(int monitorId, int index, int tryIndex, int type) {
        // a preceding invoke() disables exactly one check on this thread
        if (isIndexInvoke.get() != null && isIndexInvoke.get()) {
            isIndexInvoke.set(false);
            return 0;
        }

        // Bit 1 marks manual logging, so type 1 or 3 returns 1 while type 2 or 0 returns 0.
        if ((type & LOG_TYPE_MANUAL) > 0) {
            return 1;
        }

        return 0;
    }
    public static void invoke(){
        isIndexInvoke.set(true);
    }
    /**
     * When the call is forwarded, strs is cast to String[], so any other non-null type throws
     * ClassCastException.
     */
    public static void before(int monitorId, int index, int tryIndex, String moduleName, Object obj, Object[] args, int type, Object strs) {
        if ((type & LOG_TYPE_MANUAL) > 0) {
            if (handler != null) {
                try {
                    handler.onBefore((String[]) strs, obj, args);
                } catch (Exception e) {
                    throw e;
                }
            }
        }
    }

    public static void exception(Exception ex, int monitorId, int index, int tryIndex, String moduleName, Object obj, Object[] args, int type, Object strs) {
        if ((type & LOG_TYPE_MANUAL) > 0) {
            if (handler != null) {
                try {
                    handler.onException(ex, (String[]) strs, obj, args);
                } catch (Exception e) {
                    throw e;
                }
            }
        }
    }

    /**
     * The gate here reads logType, not type; type is received but plays no part in the decision.
     */
    public static void after(Object result, int monitorId, int index, int tryIndex, int type, String moduleName, Object obj, Object[] args, int logType, Object strs) {
        if ((logType & LOG_TYPE_MANUAL) > 0) {
            if (handler != null) {
                try {
                    handler.onAfter(monitorId, result, (String[]) strs, obj, args);
                } catch (Exception e) {
                    throw e;
                }
            }
        }
    }

    private static final String TAG = "WarnSdk.AsmMonitor";

    public static AopCallback handler = new BaseAopCallback() {

        @Override
        public void handleException(Object ex, String[] ma, Object mo, Object[] ags) {

        }

        @Override
        public void handleAfter(int ar, Object ex, String[] ma, Object mo, Object[] ags) {

        }


        @Override
        public void handleBefore(String[] ma, Object mo, Object[] ags) {

        }


    };
}
