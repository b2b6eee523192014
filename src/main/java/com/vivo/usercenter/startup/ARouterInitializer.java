/*
 * AndroidX Startup initializer that initializes ARouter with the application and returns its
 * singleton. It declares no dependencies, so Startup may run it at any point in its ordering.
 */
package com.vivo.usercenter.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Collections;
import java.util.List;

/**
 * ARouter 初始化器
 */
public class ARouterInitializer implements Initializer<ARouter> {

    /**
     * 进行初始化
     *
     * @param context application的context
     * @return 根据com.alibaba.android.arouter.launcher.ARouter, 返回ARouter的初始化接口类
     */
    @Override
    public ARouter create(@NonNull Context context) {
        // The cast needs an Application. Startup passes the application context here, and any
        // other Context type would throw ClassCastException.
        ARouter.init((Application) context);
        return ARouter.getInstance();
    }

    /**
     * 依赖排序
     *
     * @return ARouter初始化不依赖任何
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
