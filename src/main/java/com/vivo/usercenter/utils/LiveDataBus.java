package com.vivo.usercenter.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.WeakHashMap;

public class LiveDataBus {
    private static WeakHashMap<String, Object> mLivedataMap;

    private LiveDataBus() {
        mLivedataMap = new WeakHashMap<>();
    }

    public static LiveDataBus getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * The same key always returns the same instance. type only fixes the generic type and is not
     * checked, so mixing types under one key fails at the observer.
     */
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!mLivedataMap.containsKey(key)) {
            mLivedataMap.put(key, new MutableLiveData());
        }
        return (MutableLiveData) mLivedataMap.get(key);
    }

    private static class SingleTonHolder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }
}
