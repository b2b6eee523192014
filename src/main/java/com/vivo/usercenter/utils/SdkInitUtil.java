/*
 * Starts app-wide services in a fixed sequence from one static entry point: push, reporting, the
 * warning helper (given the cold-start cost measured so far), crash collection, then HTTP DNS.
 */
package com.vivo.usercenter.utils;

import android.content.Context;

import com.vivo.httpdns.HttpDnsService;
import com.vivo.usercenter.architecture.utils.AppColdStartCost;
import com.vivo.usercenter.help.CrashCollectorWrap;
import com.vivo.usercenter.help.PushManagerWrapper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.help.WarnSdkHelper;

public class SdkInitUtil {

    /**
     * Only push and HTTP DNS receive the Context; the other helpers are called without arguments
     * or with the cost time.
     */
    public static void initSdk(Context context) {
        // 初始化push
        PushManagerWrapper.init(context);

        // 初始化上报
        ReportHelper.initOnce();

        // 初始化WarnSDK
        WarnSdkHelper.initOnce(AppColdStartCost.getCostTime());
        // anr 奔溃分析
        CrashCollectorWrap.initOnce();
        // 初始化httpDns
        HttpDnsService.init(context);
    }
}
