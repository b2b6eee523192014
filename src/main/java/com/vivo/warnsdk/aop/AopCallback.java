package com.vivo.warnsdk.aop;

/**
 * Receives the calls AsmMonitor's woven entry points forward: before a method, on its exception
 * and after it returns.
 */
public interface AopCallback {
    void onBefore(String[] strs, Object obj, Object[] args);

    void onException(Exception ex, String[] strs, Object obj, Object[] args);

    void onAfter(int monitorId, Object result, String[] strs, Object obj, Object[] args);
}
