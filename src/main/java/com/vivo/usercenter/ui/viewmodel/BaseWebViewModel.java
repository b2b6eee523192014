/*
 * Holds observable state for a web page screen: a pin flag, a page title and a status-bar fill
 * flag. Each getter creates its LiveData on the first call and returns that same instance
 * afterwards. Both flags start at false, and the title starts with no value.
 */
package com.vivo.usercenter.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.architecture.ui.viewmodel.BaseViewModel;

public class BaseWebViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> mIsPin;
    private MutableLiveData<String> mWebViewTitle;
    private MutableLiveData<Boolean> mFillStatusBar;

    public MutableLiveData<Boolean> getIsPin() {
        if (mIsPin == null) {
            mIsPin = new MutableLiveData<>(false);
        }
        return mIsPin;
    }

    public MutableLiveData<String> getWebViewTitle() {
        if (mWebViewTitle == null) {
            mWebViewTitle = new MutableLiveData<>();
        }
        return mWebViewTitle;
    }

    public MutableLiveData<Boolean> getFillStatusBar() {
        if (mFillStatusBar == null) {
            mFillStatusBar = new MutableLiveData<>(false);
        }
        return mFillStatusBar;
    }
}
