/*
 * Splash screen that decides whether to go on to the main page. onCreate sets a full-screen window
 * with no title, marks the app as past its first start and calls securityCheck. When the stored
 * privacy flag is set, it reports the page load and refreshes global config. It then navigates to
 * "/usercenter/main" unless the account is overseas or basic permissions are missing. Without the
 * flag it shows the privacy statement dialog, and a permission result with request code 1 also
 * opens the main page.
 */
package com.vivo.usercenter.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.ui.page.DataBindingConfig;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.databinding.ActivitySplashBinding;
import com.vivo.usercenter.global.GlobalConfigViewModel;
import com.vivo.usercenter.help.PermissionHelper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.ui.base.CommonBaseActivity;
import com.vivo.usercenter.ui.common.dialog.PrivacyStatementDialogFragment;
import com.vivo.usercenter.utils.CommonParamsUtil;

public class SplashActivity extends CommonBaseActivity<ActivitySplashBinding> {
    private PrivacyStatementDialogFragment mPrivacyStatementDialogFragment;
    SplashViewModel mSplashViewModel;

    @Override
    protected void initViewModel() {
        mSplashViewModel = getActivityScopeViewModel(SplashViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_splash, BR.splashViewModel, mSplashViewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        mPrivacyStatementDialogFragment = new PrivacyStatementDialogFragment();
        getAppScopeViewModel(GlobalConfigViewModel.class).setFirstStart(false);
        securityCheck();
    }

    @Override
    public void onTokenChanged(boolean tokenAvailable) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigation follows request code 1 whatever grantResults contain.
        if (requestCode == 1) {
            // NEW_TASK with CLEAR_TASK starts the main page in a fresh task, so back does not
            // return to the splash.
            ARouter.getInstance()
                    .build("/usercenter/main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withTransition(R.anim.main_translate_in, R.anim.splash_fade_out)
                    .navigation(this);
        }
    }

    private void securityCheck() {
        // An absent MMKV key counts as false, which sends a first launch to the privacy dialog.
        boolean havePrivacyPermissions = Repository.getInstance().getBoolFromMmkv("have_privacy_permissions", false);
        if (havePrivacyPermissions) {
            new ReportHelper().reportTraceData(ReportConstants.PAGE_SPLASH_LOAD, "null");
            Repository.getInstance().updateAllGlobalConfig();
            // Either condition returns without navigating, so the splash stays on screen.
            if (CommonParamsUtil.getInstance().isAccountOverseas() || !PermissionHelper.checkBasicPermissions(this)) {
                return;
            }
            ARouter.getInstance()
                    .build("/usercenter/main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withTransition(R.anim.main_translate_in, R.anim.splash_fade_out)
                    .navigation(this);
        } else {
            if (null != mPrivacyStatementDialogFragment) {
                mPrivacyStatementDialogFragment.show(getSupportFragmentManager(), "PrivacyStatementDialogFragment");
            }
        }
    }
}
