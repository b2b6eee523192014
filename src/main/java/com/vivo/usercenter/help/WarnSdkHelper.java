/*
 * Initializes the stability warning SDK once privacy consent is stored, passing the cold-start
 * cost and a callback that supplies device identifiers.
 */
package com.vivo.usercenter.help;

import android.content.Context;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.repository.Repository;
import com.vivo.warnsdk.config.IWarnIdentifierCallback;
import com.vivo.warnsdk.manager.WarnSdk;
import com.vivo.warnsdk.manager.WarnSdkConfig;

/**
 * description: 稳定性相关技术助手
 */
public class WarnSdkHelper {
    private static final String TAG = "WarnSdkHelper";
    /**
     * Set only after WarnSdk.init returns. If consent is missing or an exception occurs, it stays
     * false and a later call tries again.
     */
    private static boolean sInited = false;

    public static void initOnce(long mAppColdStartCost) {
        try {
            // The consent flag is read from MMKV with false as the default.
            boolean hasPrivacyPermissions =
                    Repository.getInstance().getBoolFromMmkv("have_privacy_permissions",false);
            if (!hasPrivacyPermissions) {
                VLog.i(TAG, "hasPrivacyPermissions=" + hasPrivacyPermissions);
                return;
            }
            if (sInited) {
                VLog.i(TAG, "sInited=" + sInited);
                return;
            }
            // Any exception from here on is caught silently, without logging, and initialization
            // is not marked done.
            WarnSdkConfig.ConfigBuilder configBuilder = new WarnSdkConfig.ConfigBuilder();
            configBuilder.setInitPosition(1);
            configBuilder.setAppColdStartCost(mAppColdStartCost);
            final Context context = BaseLib.getContext();
            // Each identifier lookup goes to IdentifierManagerHelper with the captured context
            // when the SDK asks for it. The IMEI is always returned empty.
            configBuilder.setIWarnIdentifierCallback(new IWarnIdentifierCallback() {
                @Override
                public String getOaid() {
                    return IdentifierManagerHelper.getOAID(context);
                }

                @Override
                public String getVaid() {
                    return IdentifierManagerHelper.getVAID(context);
                }

                @Override
                public String getAaid() {
                    return IdentifierManagerHelper.getAAID(context);
                }

                @Override
                public String getImei() {
                    // 暂时不需要直接return ""
                    return "";
                }
            });
            WarnSdk.getInstance().init(context, configBuilder);
            sInited = true;
            VLog.d(TAG,"initOnce");
        } catch (Exception e) {
        }
    }
}
