/*
 * Wraps the BBK account SDK in a lazily built singleton. It keeps the app-scope login state in
 * step with account updates, drives a password verification dialog, and opens the login or account
 * screens. registerOnPasswordInfoVerifyListener registers the verify listener and starts
 * verification only when no dialog is marked as showing. The listener's result then either clears
 * the token-invalid flag or ends the app, and mDialogShowing is the flag these two share.
 */
package com.vivo.usercenter.help;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bbk.account.base.BBKAccountManager;
import com.bbk.account.base.OnBBKAccountsUpdateListener;
import com.bbk.account.base.OnPasswordInfoVerifyListener;
import com.bbk.account.base.presenter.ToVivoAccountPresenter;
import com.google.gson.Gson;
import com.vivo.ic.VLog;
import com.vivo.usercenter.App;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.model.PasswordVerifyResult;
import com.vivo.usercenter.utils.ActivityStack;
import com.vivo.usercenter.utils.CommonParamsUtil;

public class BBKAccountManagerHelper {
    private static final String TAG = "BBKAccountManagerHelper";
    //账号管理对象
    private BBKAccountManager mBBKAccountManager;
    private static volatile BBKAccountManagerHelper INSTANCE;


    /**
     * Set when verification starts and cleared when a result with stat -1 arrives, so repeated
     * register calls do not open a second dialog.
     */
    private boolean mDialogShowing=false;

    public OnBBKAccountsUpdateListener mOnBBKAccountsUpdateListener = accounts -> {
        // Login counts as true only when the SDK reports a login and the account is not overseas.
        // LiveData.setValue must be called on the main thread.
        App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class).getAccountLoginState().setValue(BBKAccountManager.getInstance().isLogin() && !CommonParamsUtil.getInstance().isAccountOverseas());
    };

    public void registerOnPasswordInfoVerifyListener(Activity context){
        // Unregistering first keeps the same listener object from being registered twice.
        unRegisterOnPasswordInfoVerifyListener();
        BBKAccountManager.getInstance().registeOnPasswordInfoVerifyListener(mOnPasswordInfoVerifyListener);
        VLog.d(TAG,"registerOnPasswordInfoVerifyListener  mDialogShowing:"+mDialogShowing+", context:"+context);
        if (!mDialogShowing){
            mDialogShowing=true;
            VLog.d(TAG,"拉起弹窗"+context);
            BBKAccountManager.getInstance().verifyPasswordInfo(1,"com.vivo.usercenter",context,null);
        }
    }

    public void unRegisterOnPasswordInfoVerifyListener() {
        VLog.d(TAG,"unRegisterOnPasswordInfoVerifyListener");
        BBKAccountManager.getInstance().unRegistOnPasswordInfoVerifyListener(mOnPasswordInfoVerifyListener);
    }

    private final OnPasswordInfoVerifyListener mOnPasswordInfoVerifyListener = new OnPasswordInfoVerifyListener() {

        @Override
        public void onPasswordInfoVerifyResult(String result) {
            Gson gson=new Gson();
            // The result is JSON parsed into PasswordVerifyResult, and only its stat field is
            // used.
            int stat = gson.fromJson(result, PasswordVerifyResult.class).getStat();
            UserInfoGlobalViewModel appScopeViewModel = App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class);
            VLog.d(TAG,"stat is "+stat);
            // stat -1 clears the token-invalid flag and allows a new dialog; stat 0 finishes the
            // tracked activities and ends the process; any other value changes nothing.
            if (stat == -1) {
                appScopeViewModel.setIsTokenInvalidate(false);
                mDialogShowing = false;
            }else if(stat==0){
                ActivityStack.getInstance().exit();
                System.exit(0);
                mDialogShowing = false;
            }
        }
    };

    // 初始化
    private BBKAccountManagerHelper() {
        mBBKAccountManager = BBKAccountManager.getInstance();
    }

    public static BBKAccountManagerHelper getInstance() {
        // Double-checked locking: because INSTANCE is volatile, other threads see a fully
        // constructed helper.
        if (INSTANCE != null) return INSTANCE;
        synchronized (BBKAccountManagerHelper.class) {
            if (INSTANCE == null) {
                INSTANCE = new BBKAccountManagerHelper();
            }
        }
        return INSTANCE;
    }

    /**
     * 注册监听
     */
    public void registBBKAccountsUpdateListener() {
        VLog.d(TAG, "registBBKAccountsUpdateListener");
        mBBKAccountManager.registBBKAccountsUpdateListener(mOnBBKAccountsUpdateListener, true);
    }

    /**
     * VIVO账号登录
     *
     * @param context
     * @return
     */
    public boolean toLogin(Activity context) {
        BBKAccountManager accountManager = BBKAccountManager.getInstance();
        boolean isLogin = accountManager.isLogin();
        // Returns true when it opened the login screen because no account was logged in, and false
        // when an account is already logged in.
        if (!isLogin) {
            accountManager.toVivoAccount(context);
            return true;
        }
        return false;
    }

    /**
     * 跳转vivo账号
     *
     * @param activity 当前Activity
     */
    public boolean toVivoAccount(Activity activity) {
        return ToVivoAccountPresenter.toVivoAccount(activity);
    }

    public void toVivoAccount(View view) {
        Context context = view.getContext();
        // Does nothing when the view's context is not an Activity, for example a wrapped context.
        if (context instanceof Activity) {
            toVivoAccount((Activity) context);
        }
    }
}
