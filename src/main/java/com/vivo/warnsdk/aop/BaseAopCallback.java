/*
 * Adapts the AopCallback interface to abstract handle methods, so subclasses implement only the
 * handling.
 */
package com.vivo.warnsdk.aop;

/**
 * Hands each AopCallback call to the matching handle method.
 */
public abstract class BaseAopCallback implements AopCallback {

    @Override
    public void onBefore(String[] strs, Object obj, Object[] args) {
        handleBefore(strs, obj, args);
    }

    @Override
    public void onException(Exception ex, String[] strs, Object obj, Object[] args) {
        // The exception arrives typed as Exception but is passed to handleException as a plain
        // Object.
        handleException(ex, strs, obj, args);
    }

    @Override
    public void onAfter(int monitorId, Object result, String[] strs, Object obj, Object[] args) {
        handleAfter(monitorId, result, strs, obj, args);
    }

    public abstract void handleBefore(String[] ma, Object mo, Object[] ags);

    public abstract void handleException(Object ex, String[] ma, Object mo, Object[] ags);

    public abstract void handleAfter(int ar, Object ex, String[] ma, Object mo, Object[] ags);
}
