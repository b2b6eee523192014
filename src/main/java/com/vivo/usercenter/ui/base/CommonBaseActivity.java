/*
 * Base for the app's activities: once created, an activity is pushed on ActivityStack and observes
 * the app-wide token-invalidation LiveData, routing non-null values to onTokenChanged, which
 * subclasses extend. Each resume may show a blocking dialog for overseas accounts, and destroy
 * pops the stack entry and drops the password-verification listener. Loading and network error
 * dialogs go through DialogHelper, skipping a new one while the held one is showing.
 */
package com.vivo.usercenter.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.vivo.ic.VLog;
import com.vivo.usercenter.architecture.ui.page.BaseActivity;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.help.BBKAccountManagerHelper;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.ui.common.dialog.DialogHelper;
import com.vivo.usercenter.ui.common.dialog.ExportAccountBlockingDialogFragment;
import com.vivo.usercenter.ui.common.dialog.LoadingDialog;
import com.vivo.usercenter.ui.common.dialog.NetworkErrorDialog;
import com.vivo.usercenter.utils.ActivityStack;
import com.vivo.usercenter.utils.CommonParamsUtil;

public abstract class CommonBaseActivity<K extends ViewDataBinding> extends BaseActivity<K> {
    private static final String TAG = "CommonBaseActivity";
    protected LoadingDialog mLoadingDialog;
    protected NetworkErrorDialog mNetworkErrorDialog;
    /**
     * Held as a field and observed with this activity as owner, so LiveData removes it when the
     * activity is destroyed.
     */
    private final Observer<Boolean> mTokenObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            VLog.d(TAG, "on changed " + aBoolean);
            // Null values are skipped so the boolean parameter of onTokenChanged is never unboxed
            // from null.
            if (aBoolean != null) {
                onTokenChanged(aBoolean);
            }
        }
    };

    @Override
    public void onCreateEnd() {
        super.onCreateEnd();
        ActivityStack.getInstance().push(this);
        registerTokenObserver();
    }

    private void registerTokenObserver() {
        UserInfoGlobalViewModel userInfoGlobalViewModel = getAppScopeViewModel(UserInfoGlobalViewModel.class);
        userInfoGlobalViewModel.getIsTokenInvalidate().observe(this, mTokenObserver);
    }


    public void onTokenChanged(boolean value) {
        // 已登录时注册密码验证监听
        if (CommonParamsUtil.getInstance().isLogin() && value) {
            BBKAccountManagerHelper.getInstance().registerOnPasswordInfoVerifyListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a new blocking dialog is shown each time the policy is
        // agreed and the account is overseas.
        boolean haveAgreePolicy = Repository.getInstance().getBoolFromMmkv(
                "have_privacy_permissions", false);
        if (haveAgreePolicy && CommonParamsUtil.getInstance().isAccountOverseas()) {
            new ExportAccountBlockingDialogFragment().show(getSupportFragmentManager(),
                    "ExportAccountBlockingDialogFragment");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The password listener is dropped whether or not onTokenChanged ever registered it.
        ActivityStack.getInstance().pop(this);
        //回收密码监听
        BBKAccountManagerHelper.getInstance().unRegisterOnPasswordInfoVerifyListener();
    }

    public void showNetworkErrorDialog() {
        // While the held dialog is showing nothing happens; otherwise a fresh dialog replaces the
        // reference.
        if (mNetworkErrorDialog != null && mNetworkErrorDialog.getDialog() != null && mNetworkErrorDialog.getDialog().isShowing()) {
            return;
        }
        mNetworkErrorDialog = DialogHelper.showNetworkErrorDialog(getSupportFragmentManager());
    }
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String text) {
        if (mLoadingDialog != null && mLoadingDialog.getDialog() != null && mLoadingDialog.getDialog().isShowing()) {
            return;
        }
        mLoadingDialog = DialogHelper.showLoadingDialog(getSupportFragmentManager(), text);
    }

    public void dismissLoadingDialog() {
        // Dismisses the last dialog created without checking whether it is still showing.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
