/*
 * Empty ViewModel with no state, bound to the splash layout.
 */
package com.vivo.usercenter.ui.splash;

import androidx.lifecycle.ViewModel;

/**
 * 类说明:启动页面[{@link SplashActivity}]对应的ViewModel
 */
public class SplashViewModel extends ViewModel {

    public SplashViewModel() {
    }
}
