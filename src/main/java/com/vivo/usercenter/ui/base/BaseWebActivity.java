/*
 * Hosts one web page inside an activity: subclasses supply the URL, the view model class and an
 * optional fixed title. init builds a WebViewWrapper around the layout's webviewLayout and
 * progress bar, creates the web view, then applies dark-mode settings. Page titles flow from the
 * wrapper callback into the view model's title LiveData, which the layout binds as webViewModel.
 * Back key, activity results, token changes and destruction are all passed on to the web view or
 * wrapper, so they depend on init having run.
 */
package com.vivo.usercenter.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.vivo.ic.VLog;
import com.vivo.turbo.core.WebTurbo;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.ui.page.DataBindingConfig;
import com.vivo.usercenter.databinding.ActivityCommonWebBinding;
import com.vivo.usercenter.ui.viewmodel.BaseWebViewModel;
import com.vivo.usercenter.ui.widget.webview.BaseCommonWebView;
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;
import com.vivo.usercenter.utils.CheckUtils;

public abstract class BaseWebActivity<T extends BaseWebViewModel> extends CommonBaseActivity<ActivityCommonWebBinding> {
    private static final String TAG = "BaseWebActivity";
    protected WebViewWrapper mWebViewWrapper;
    protected BaseCommonWebView mBaseCommonWebView;
    protected  T mWebViewModel;
    /**
     * Optional outside hook; the builder's callback reads this field on every URL load, so a hook
     * set after init still takes effect.
     */
    private WebViewWrapper.CustomWebCallBack mCustomWebCallBack;

    public WebViewWrapper.CustomWebCallBack getCustomWebCallBack() {
        return mCustomWebCallBack;
    }

    public void setCustomWebCallBack(WebViewWrapper.CustomWebCallBack customWebCallBack) {
        this.mCustomWebCallBack = customWebCallBack;
    }

    @Override
    protected void initViewModel() {
        // Only BaseWebViewModel is checked here, so a getViewModelClass result that doesn't match T
        // fails only where a subclass uses the field as T.
        mWebViewModel = getActivityScopeViewModel(getViewModelClass());
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // Passes mWebViewModel as it stands at call time, so initViewModel must already have run
        // for the layout to get the view model rather than null.
        return new DataBindingConfig(R.layout.activity_common_web, BR.webViewModel, mWebViewModel);
    }

    @Override
    public void onCreateEnd() {
        super.onCreateEnd();
        // super.onCreateEnd registers the token observer first, but LiveData delivers only once
        // the activity is started, so mWebViewWrapper is set before onTokenChanged uses it.
        init();
    }

    protected void init() {
        // -1 is MATCH_PARENT and constraint id 0 is the parent, so the web view fills its
        // container edge to edge.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        mWebViewWrapper = new WebViewWrapper.Builder(this)
                .setContentLayout(getBinding().webviewLayout)
                .setLayoutParams(layoutParams)
                .setWebProgressBar(getBinding().webProgress)
                .setCustomWebCallBack(new WebViewWrapper.CustomWebCallBack() {
                    @Override
                    public void onReceivedTitle(String title) {
                        VLog.d(TAG, " received title is " + title);
                        String customTitle = getCustomTitle();
                        // A non-empty subclass title always wins over whatever title the page
                        // reports.
                        if (!TextUtils.isEmpty(customTitle)) {
                            mWebViewModel.getWebViewTitle().setValue(customTitle);
                            return;
                        }
                        // Titles that fail the check are dropped, leaving the previously shown
                        // title in place.
                        if (CheckUtils.checkWebviewTitle(title)) {
                            mWebViewModel.getWebViewTitle().setValue(title);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (mCustomWebCallBack != null) {
                            return mCustomWebCallBack.shouldOverrideUrlLoading(view, url);
                        }
                        return false;
                    }
                }).setUrl(getUrl()).build();
        VLog.d(TAG, "load url is " + getUrl());
        mBaseCommonWebView = mWebViewWrapper.createWebView();
        // Only the dark-mode step is guarded; if it throws, the user sees a short error toast and
        // the activity closes instead of showing the page.
        try {
            if (showWebViewDark()) {
                setWebViewDark();
            }
        } catch (Exception e) {
            VLog.e(TAG, "", e);
            Toast.makeText(getBaseContext(), "系统WebView组件已损坏，内容无法访问", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 展示webview的暗夜模式
     *
     * @return true
     */
    protected boolean showWebViewDark() {
        return true;
    }

    /**
     * 返回键是否先在网页内后退
     *
     * @return true or false
     */
    public boolean userWebGoBack(){
        return true;
    }

    //设置web夜间模式
    protected void setWebViewDark() {
        // Where the installed WebView can choose a strategy, the page's own dark theme is
        // preferred over automatic darkening.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(mBaseCommonWebView.getSettings(), WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING);
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // The mask keeps only the night bits, e.g. a uiMode of 0x21 (NIGHT_YES with
            // TYPE_NORMAL) masks to 0x20, UI_MODE_NIGHT_YES, which turns forced dark on; NO and
            // UNDEFINED both turn it off.
            int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (mode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    WebSettingsCompat.setForceDark(mBaseCommonWebView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    WebSettingsCompat.setForceDark(mBaseCommonWebView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                    break;
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    WebSettingsCompat.setForceDark(mBaseCommonWebView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                    break;
            }
        }
    }

    public abstract String getUrl();

    public abstract Class<T> getViewModelClass();

    @Override
    public void onBackPressed() {
        if (userWebGoBack()) {
            // With web history the key goes back one page; without it, or when userWebGoBack is
            // false, the activity handles the key normally.
            if (mBaseCommonWebView != null && mBaseCommonWebView.canGoBack()) {
                mBaseCommonWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebViewWrapper != null) {
            // The wrapper is destroyed only if init built it; the WebTurbo call runs in every
            // case.
            mWebViewWrapper.destory();
        }
        WebTurbo.webPageDestory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded after the activity's own handling, unless the web view was
        // never created.
        if (mBaseCommonWebView != null) {
            mBaseCommonWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected abstract String getCustomTitle();

    @Override
    public void onTokenChanged(boolean value) {
        super.onTokenChanged(value);
        // Reloads on every token change, after the base class has registered the password listener
        // when logged in and value is true.
        mWebViewWrapper.reload();
    }
}
