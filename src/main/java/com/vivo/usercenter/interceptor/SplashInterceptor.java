/*
 * Runs a one-time splash check on routing. While the app-scope UserInfoGlobalViewModel reports the
 * app as not yet activated, the navigation is replaced by the "/usercenter/splash" route and the
 * flag is set. Every later navigation continues unchanged.
 */
package com.vivo.usercenter.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.ic.VLog;
import com.vivo.usercenter.App;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;

public class SplashInterceptor implements IInterceptor {
    private static final String TAG = "SplashInterceptor";

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 拦截器中，一定要调用callback.onContinue()
        UserInfoGlobalViewModel appScopeViewModel = App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class);
        boolean appActivated = appScopeViewModel.isAppActivated();
        VLog.d(TAG,"is appActivated" + appActivated);
        if (appActivated) {
            //已经激活过了不做重新拦截跳转
            callback.onContinue(postcard);
        } else {
            // The flag is set before continuing, so the next navigation takes the pass-through
            // branch instead of being redirected again. This includes any navigation started from
            // the splash screen.
            appScopeViewModel.setAppActivated(true);
            callback.onContinue(ARouter.getInstance().build("/usercenter/splash"));
        }
    }

}
