/*
 * Keeps one shared DeviceInfoManager that caches the product name from SystemUtils and returns an
 * empty string instead of null when no name is available.
 */
package com.vivo.turbo.utils;

import android.text.TextUtils;

import com.vivo.ic.SystemUtils;

public class DeviceInfoManager {
    private String mModelName;
    private static Singleton<DeviceInfoManager> sInstance = new Singleton<DeviceInfoManager>() {
        @Override
        protected DeviceInfoManager newInstance() {
            return new DeviceInfoManager();
        }
    };

    public static DeviceInfoManager getInstance() {
        return sInstance.getInstance();
    }

    private DeviceInfoManager() { }

    /**
     * 获取机型名
     */
    public String getPhoneMarketModelName() {
        // A cached empty string still fails isEmpty, so the SystemUtils lookup runs again on each
        // call until a non-empty name comes back.
        if (TextUtils.isEmpty(mModelName)) {
            mModelName = SystemUtils.getProductName();
        }
        if (TextUtils.isEmpty(mModelName)) {
            mModelName = "";
        }
        return mModelName;
    }
}
