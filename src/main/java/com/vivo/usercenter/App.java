/*
 * Application entry point: after the base class sets up its app-scoped ViewModel store, it logs
 * name and version, exposes itself statically, records the cold-start time and starts account
 * listening and SDK setup.
 */
package com.vivo.usercenter;

import android.os.SystemClock;

import com.vivo.ic.VLog;
import com.vivo.usercenter.architecture.BaseApplication;
import com.vivo.usercenter.architecture.model.global.AppInfoAppViewModel;
import com.vivo.usercenter.architecture.utils.AppColdStartCost;
import com.vivo.usercenter.help.BBKAccountManagerHelper;
import com.vivo.usercenter.utils.SdkInitUtil;

public class App extends BaseApplication {

    private static final String TAG = "App";
    private static App mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        VLog.i(TAG, "App version name:" + getAppScopeViewModel(AppInfoAppViewModel.class).getAppName()
                + ", version code:" + getAppScopeViewModel(AppInfoAppViewModel.class).getAppVersionCode());
        mApp = this;
        AppColdStartCost.setStartTime(SystemClock.elapsedRealtime());
        BBKAccountManagerHelper.getInstance().registBBKAccountsUpdateListener();
        SdkInitUtil.initSdk(this);
    }

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static App getInstance() {
        return mApp;
    }
}
