/*
 * Startup initializer that sets up MMKV's storage from the context and returns the default
 * instance. The MMKV stores that the repositories open need this to have run first.
 */
package com.vivo.usercenter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.List;

/**
 * MMKV 初始化器
 */
public class MMKVInitializer implements Initializer<MMKV> {

    /**
     * 进行初始化
     *
     * @param context application的context
     * @return 根据com.tencent.mmkv.MMKV，返回MMKV的初始化接口类
     */
    @Override
    public MMKV create(@NonNull Context context) {
        // initialize must come before defaultMMKV or mmkvWithID, which is why the default instance
        // is fetched only after it.
        MMKV.initialize(context);
        return MMKV.defaultMMKV();
    }

    /**
     * 依赖排序
     *
     * @return MMKV初始化不依赖任何
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
