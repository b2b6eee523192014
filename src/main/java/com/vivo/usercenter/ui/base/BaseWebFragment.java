/*
 * Fragment form of the web page host: init builds a WebViewWrapper in the binding's webviewLayout,
 * creates the web view, then either fades the title bar as the page scrolls or pins it above the
 * page, and last applies dark mode. Token changes and account updates delivered by
 * CommonBaseFragment both reload the page. The only hook installed in the wrapper callback is URL
 * loading. Back handling returns a flag instead of finishing anything, so the hosting code must
 * consult it.
 */
package com.vivo.usercenter.ui.base;

import android.content.res.Configuration;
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
import com.vivo.usercenter.databinding.FragmentCommonWebBinding;
import com.vivo.usercenter.ui.viewmodel.BaseWebViewModel;
import com.vivo.usercenter.ui.widget.titlebar.TitleBarTransHelper;
import com.vivo.usercenter.ui.widget.webview.BaseCommonWebView;
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;

public abstract class BaseWebFragment<T extends BaseWebViewModel> extends CommonBaseFragment<FragmentCommonWebBinding> {
    private static final String TAG = "BaseWebFragment";
    protected T mWebViewModel;
    protected WebViewWrapper mWebViewWrapper;
    private BaseCommonWebView mBaseCommonWebView;
    private WebViewWrapper.CustomWebCallBack mCustomWebCallBack;

    public WebViewWrapper.CustomWebCallBack getCustomWebCallBack() {
        return mCustomWebCallBack;
    }

    public void setCustomWebCallBack(WebViewWrapper.CustomWebCallBack customWebCallBack) {
        this.mCustomWebCallBack = customWebCallBack;
    }

    @Override
    protected void initViewModel() {
        mWebViewModel = getActivityScopeViewModel(getViewModelClass());
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        // Passes mWebViewModel as it stands at call time, so initViewModel must have run first for
        // the layout to get the view model.
        return new DataBindingConfig(R.layout.fragment_common_web, BR.webViewModel, mWebViewModel);
    }

    @Override
    public void onCreateViewEnd() {
        super.onCreateViewEnd();
        // super.onCreateViewEnd registers the token observer and account listener first; both
        // reload through mWebViewWrapper, which init assigns right after.
        init();
    }

    @Override
    protected void onTokenChanged(boolean value) {
        // The value is ignored; any change to the token state reloads the page.
        mWebViewWrapper.reload();
    }

    @Override
    protected void onAccountUpdated(boolean loginState) {
        mWebViewWrapper.reload();
    }

    protected void init() {
        FragmentCommonWebBinding binding = getBinding();
        ConstraintLayout webviewLayout = binding.webviewLayout;
        // This is the container's own params object, edited in place by the pinned branch so the
        // container's constraints change.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webviewLayout.getLayoutParams();
        ConstraintLayout.LayoutParams webViewLayoutParams = new ConstraintLayout.LayoutParams(-1, -1);
        webViewLayoutParams.startToStart = 0;
        webViewLayoutParams.endToEnd = 0;
        webViewLayoutParams.topToTop = 0;
        webViewLayoutParams.bottomToBottom = 0;
        mWebViewWrapper = new WebViewWrapper.Builder(requireActivity())
                .setContentLayout(webviewLayout)
                .setWebProgressBar(binding.webProgress)
                .setLayoutParams(webViewLayoutParams)
                .setCustomWebCallBack(new WebViewWrapper.CustomWebCallBack() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Reads the hook at call time; false lets the web view load the URL itself
                        // when no hook is set.
                        if (mCustomWebCallBack != null) {
                            return mCustomWebCallBack.shouldOverrideUrlLoading(view, url);
                        }
                        return false;
                    }
                }).setUrl(getUrl()).build();
        mBaseCommonWebView = mWebViewWrapper.createWebView();
        // Unpinned, the title bar overlays the page and TitleBarTransHelper drives its alpha from
        // the web view's scroll, using getAlphaThreshold, 0 by default.
        if (!isPinTitle()) {
            TitleBarTransHelper titleBarTransHelper = new TitleBarTransHelper(mBaseCommonWebView, binding.titleBar, getAlphaThreshold());
            titleBarTransHelper.bindScrollChange();
        } else {
            // Pinned, the container drops its parent-top constraint (-1 is UNSET), hangs below the
            // title bar and takes height 0, MATCH_CONSTRAINT, so it fills the space under a fully
            // opaque title bar.
            layoutParams.topToTop = -1;
            layoutParams.topToBottom = binding.titleBar.getId();
            layoutParams.height = 0;
            binding.titleBar.setAlpha(1);
            // Records the pinned state in the view model's isPin LiveData.
            mWebViewModel.getIsPin().setValue(true);
        }
        // If the dark-mode step throws, an error toast is shown and the host activity is finished,
        // not just this fragment.
        try {
            if (showWebViewDark()) {
                setWebViewDark();
            }
        } catch (Exception e) {
            VLog.e(TAG, "", e);
            Toast.makeText(getContext(), "系统WebView组件已损坏，内容无法访问", Toast.LENGTH_SHORT).show();
            getActivity().finish();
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

    protected void setWebViewDark() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(mBaseCommonWebView.getSettings(), WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING);
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Masking keeps only the night bits, e.g. uiMode 0x21 gives 0x20, UI_MODE_NIGHT_YES,
            // so forced dark is on; the other two values turn it off.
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

    protected boolean isPinTitle() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wrapper is destroyed only if init built it; the WebTurbo call always runs.
        if (mWebViewWrapper != null) {
            mWebViewWrapper.destory();
        }
        WebTurbo.webPageDestory();
    }

    public boolean onBackPressed() {
        // Returns true only after moving back one page in web history; false means the caller
        // should do its normal back action.
        if (userWebGoBack()) {
            if (mBaseCommonWebView != null && mBaseCommonWebView.canGoBack()) {
                mBaseCommonWebView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * 返回键是否先在网页内后退
     *
     * @return true or false
     */
    public boolean userWebGoBack() {
        return true;
    }

    protected float getAlphaThreshold() {
        return 0;
    }
}
