package com.vivo.turbo.utils;

/**
 * Lazily created single instance: newInstance runs once, on the first getInstance call.
 */
public abstract class Singleton<T> {
    private volatile T mInstance;

    protected abstract T newInstance();

    public final T getInstance() {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = newInstance();
                }
            }
        }
        return mInstance;
    }
}
