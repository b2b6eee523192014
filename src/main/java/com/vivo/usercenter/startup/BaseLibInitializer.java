/*
 * Startup initializer that initializes BaseLib with a log-tag prefix, clears every WebView cookie
 * kept from earlier runs and returns BaseLib's context.
 */
package com.vivo.usercenter.startup;

import android.content.Context;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.vivo.ic.BaseLib;

import java.util.Collections;
import java.util.List;

/**
 * 初始化BaseLib
 */
public class BaseLibInitializer implements Initializer<Context> {

    public static final String PRE_TAG = "vivoUserCenter-";

    /**
     * 进行初始化
     *
     * @param context application的context
     * @return 根据com.vivo.ic.BaseLib, 返回BaseLib的单例Context
     */
    @Override
    public Context create(@NonNull Context context) {
        BaseLib.init(context, PRE_TAG);
        // 先清除存留cookie
        CookieManager.getInstance().removeAllCookie();
        return BaseLib.getContext();
    }

    /**
     * 依赖排序
     *
     * @return BaseLib初始化不依赖任何
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
