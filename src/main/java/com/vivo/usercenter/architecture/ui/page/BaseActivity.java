/*
 * Base activity that, after DataBindingActivity's binding setup, injects routed fields with
 * ARouter and copies the caller's package and detail extras from the launching intent into
 * AppInfoAppViewModel. It logs the font scale around the DensityUtils call and offers lazily
 * created activity-scope ViewModels, plus app-scope ones from BaseApplication.
 */
package com.vivo.usercenter.architecture.ui.page;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.ic.VLog;
import com.vivo.usercenter.architecture.BaseApplication;
import com.vivo.usercenter.architecture.constant.CommonConstant;
import com.vivo.usercenter.architecture.model.global.AppInfoAppViewModel;
import com.vivo.usercenter.architecture.utils.DensityUtils;

public abstract class BaseActivity<K extends ViewDataBinding> extends DataBindingActivity<K> {

    private static final String TAG = "BaseActivity";
    private ViewModelProvider mActivityProvider;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        //获取到当前系统的字体大小
        float beforeFont = Resources.getSystem().getConfiguration().fontScale;
        // The system scale is read before this call and this activity's resource scale after it,
        // so the log shows whether the call changed the scale.
        DensityUtils.disabledDisplayAndFontSizeLimit(this);
        //获取更改后的字体大小
        float afterFont = getResources().getConfiguration().fontScale;
        VLog.d(TAG, "beforeFont"+beforeFont + ",afterFont=" + afterFont);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run initViewModel and getDataBindingConfig, so fields that
        // ARouter injects are not yet set during those two calls.
        ARouter.getInstance().inject(this);
        parseData();
        // Runs after injection and intent parsing, so subclass setup placed here sees both.
        onCreateEnd();
    }

    public void onCreateEnd() {
    }

    private void parseData() {
        VLog.d(TAG, "parseData() enter");
        try {
            Intent intent = getIntent();
            VLog.d(TAG, "intent is " + intent);
            String loginPkgName = null;
            String fromDetail = null;
            if (intent != null) {
                // The package the calling app passes, or null when it passes none.
                loginPkgName = intent.getStringExtra(CommonConstant.PARAM_FROM_PKG_NAME);
                fromDetail = intent.getStringExtra(CommonConstant.PARAM_FROM_DETAIL);
            }
            VLog.d(TAG, "loginPkgName is " + loginPkgName + " fromDetail is " + fromDetail);
            AppInfoAppViewModel appScopeViewModel = getAppScopeViewModel(AppInfoAppViewModel.class);
            // A null or empty extra leaves the stored value untouched, so a value stored earlier
            // stays in place.
            if (!TextUtils.isEmpty(loginPkgName)) {
                appScopeViewModel.setLoginPkgName(loginPkgName);
            }
            if (!TextUtils.isEmpty(fromDetail)) {
                appScopeViewModel.setFromDetail(fromDetail);
            }
        } catch (Exception e) {
            // Any failure is only logged, so onCreate still goes on to onCreateEnd.
            VLog.e(TAG, "", e);
        }
    }

    public <T extends ViewModel> T getActivityScopeViewModel(Class<T> modelClass) {
        if (mActivityProvider == null) {
            // Created once and shared with the keyed overload below, which lets one class have
            // several instances under different keys.
            mActivityProvider = new ViewModelProvider(this);
        }
        return mActivityProvider.get(modelClass);
    }

    public <T extends ViewModel> T getActivityScopeViewModel(String key, Class<T> modelClass) {
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this);
        }
        return mActivityProvider.get(key, modelClass);
    }

    protected <T extends ViewModel> T getAppScopeViewModel(Class<T> modelClass) {
        // Requires the Application to be a BaseApplication, otherwise the cast throws
        // ClassCastException.
        return ((BaseApplication) getApplication()).getAppScopeViewModel(modelClass);
    }
}
