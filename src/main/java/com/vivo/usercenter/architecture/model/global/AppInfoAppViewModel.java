/*
 * Keeps the caller details that BaseActivity copies from the launching intent, the login package
 * and detail marker, next to this app's name and version. The name and version are looked up
 * through Utils on first read and cached.
 */
package com.vivo.usercenter.architecture.model.global;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.vivo.usercenter.architecture.utils.Utils;

public class AppInfoAppViewModel extends AndroidViewModel {

    private String mFromDetail;
    private String mLoginPkgName;
    private String mAppName;
    private int mAppVersionCode;
    private String mAppVersionName;

    public AppInfoAppViewModel(@NonNull Application application) {
        super(application);
    }

    public String getFromDetail() {
        return mFromDetail;
    }

    public void setFromDetail(String fromDetail) {
        mFromDetail = fromDetail;
    }

    public String getLoginPkgName() {
        return mLoginPkgName;
    }

    public void setLoginPkgName(String loginPkgName) {
        mLoginPkgName = loginPkgName;
    }

    public String getAppName() {
        // An empty value counts as not loaded, so if Utils returns an empty name the lookup
        // repeats on every call.
        if (TextUtils.isEmpty(mAppName)) {
            mAppName = Utils.getAppName(getApplication());
        }

        return mAppName;
    }

    public int getAppVersionCode() {
        // 0 marks the value as unloaded, so a looked-up version code of 0 is fetched again on each
        // call.
        if (mAppVersionCode == 0) {
            mAppVersionCode = Utils.getAppVersionCode(getApplication(), getApplication().getPackageName());
        }
        return mAppVersionCode;
    }

    public String getAppVersionName() {
        if (TextUtils.isEmpty(mAppVersionName)) {
            mAppVersionName = Utils.getAppVersionName(getApplication(), getApplication().getPackageName());
        }

        return mAppVersionName;
    }
}
