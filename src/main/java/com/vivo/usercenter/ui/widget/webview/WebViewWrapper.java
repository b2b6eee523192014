/*
 * Builds a web view inside a caller-supplied container, attaches a page client, and sets itself as
 * the view's web callback. It forwards each page event to an optional custom callback after its
 * own handling. On a load error it swaps the web view for an inflated data-binding error layout,
 * whose buttons either open Wi-Fi settings or put the same web view back and reload it. A global
 * layout listener tracks whether a video has gone full screen by comparing the root view height
 * with the screen size. JS bridge handlers exist only after createWebView, which needs the
 * builder's activity, container and URL.
 */
package com.vivo.usercenter.ui.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bbk.account.base.BBKAccountManager;
import com.vivo.ic.VLog;
import com.vivo.ic.webview.CallBack;
import com.vivo.ic.webview.WebCallBack;
import com.vivo.usercenter.App;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.utils.FontSizeLimitUtils;
import com.vivo.usercenter.architecture.utils.Utils;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.utils.DisplayUtil;
import com.vivo.usercenter.utils.NetInfoUtil;
import com.vivo.warnsdk.manager.WarnSdk;

import org.json.JSONObject;

/**
 * Page events reach this object because createWebView passes it to setWebCallBack; most overrides
 * do local work first and then call the custom callback if one was set.
 */
public class WebViewWrapper implements WebCallBack {
    private static final String TAG = "WebViewWrapper";

    /**
     * Fluent setters each return the builder, and unset fields stay null. The progress bar and
     * custom callback may stay null since their uses are null-checked, but the container and URL
     * are used without checks.
     */
    public static class Builder {
        private String mUrl;
        private Activity mActivityContext;
        private WebProgressBar mWebProgressBar;
        private ViewGroup.LayoutParams mLayoutParams;
        private ViewGroup mContentLayout;
        private CustomWebCallBack mCustomWebCallBack;

        public Builder(Activity activity) {
            mActivityContext = activity;
        }

        public Builder setWebProgressBar(WebProgressBar WebProgressBar) {
            mWebProgressBar = WebProgressBar;
            return this;
        }

        public Builder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder setContentLayout(ViewGroup viewGroup) {
            mContentLayout = viewGroup;
            return this;
        }

        public Builder setCustomWebCallBack(CustomWebCallBack customWebCallBack) {
            mCustomWebCallBack = customWebCallBack;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public WebViewWrapper build() {
            return new WebViewWrapper(this);
        }
    }

    /**
     * Copies the builder's fields; the listener is only created here, attached in createWebView
     * and detached in destory.
     */
    public WebViewWrapper(Builder builder) {
        mActivityContext = builder.mActivityContext;
        mWebProgressBar = builder.mWebProgressBar;
        mLayoutParams = builder.mLayoutParams;
        mContentLayout = builder.mContentLayout;
        mCustomWebCallBack = builder.mCustomWebCallBack;
        mUrl = builder.mUrl;
        // A root height equal to the screen width means a video went full screen in landscape
        mOnGlobalLayoutListener = () -> {
            if(DisplayUtil.getScreenWidth() == mContentLayout.getRootView().getHeight()) {
                VLog.d(TAG, "---------mVideoFullScreen true-----------");
                mVideoFullScreen = true;
            } else if (mVideoFullScreen && DisplayUtil.getScreenHeight() == mContentLayout.getRootView().getHeight()) {
                VLog.d(TAG,"----------mVideoFullScreen false---------");
                mVideoFullScreen = false;
                mContentLayout.clearFocus();
            }
        };

    }

    private CustomWebCallBack mCustomWebCallBack;
    private BaseCommonWebView mWebView;
    private WebProgressBar mWebProgressBar;
    private Activity mActivityContext;
    private CommonWebViewClient mWebViewClient;
    private ViewGroup.LayoutParams mLayoutParams;
    private ViewGroup mContentLayout;
    private String mUrl;
    /**
     * True while the error layout, not the web view, fills the container; retryAfterNetError acts
     * only while it is set, so later retry taps do nothing once the first has restored the view.
     */
    private boolean mIsNetErrorShowing = false;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    private boolean mVideoFullScreen;


    /**
     * The client and callback are set before loadUrl so the first page's events reach them. Bridge
     * handlers are added at the end because addJavaHandler drops calls while mWebView is still
     * null.
     */
    public BaseCommonWebView createWebView() {
        // Resize mode shrinks the window for the soft keyboard so a focused field in the page
        // stays visible.
        mActivityContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        mWebView = new BaseCommonWebView(mActivityContext);
        mContentLayout.addView(mWebView, mLayoutParams);
        mWebView.enableCookie(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebViewClient = new CommonWebViewClient(mWebView);
        mWebView.setWebViewClient(mWebViewClient);
        // Registers the view and its client for tracing by the warning SDK.
        WarnSdk.getInstance().traceWebView(mWebView, mWebViewClient);
        mWebView.setWebCallBack(this);
        mWebView.loadUrl(mUrl);
        mWebView.requestFocus();
        mWebView.forceLayout();
        addBasicJavaHandler();
        return mWebView;
    }

    /**
     * Resets the client's base cookies for the original URL, not the current one, before
     * reloading; mWebViewClient and mWebView are dereferenced directly, so createWebView must have
     * run first.
     */
    public void reload() {
        mWebViewClient.setBaseCookies(mUrl);
        mWebView.reload();
    }

    @Override
    public void onPageStarted(String url) {
        if (mCustomWebCallBack != null) {
            mCustomWebCallBack.onPageStarted(url);
        }
        // Runs on every page start, after the custom callback, using the activity's font scale at
        // that moment.
        mWebViewClient.setFontMultiple(true, FontSizeLimitUtils.getFontScale(mActivityContext), 1.25F);
    }

    @Override
    public void onPageFinished(String url) {
        // Shows the view once any page finishes, whatever visibility it had before.
        if (mWebView.getVisibility() != View.VISIBLE) {
            mWebView.setVisibility(View.VISIBLE);
        }
        if (mCustomWebCallBack != null) {
            mCustomWebCallBack.onPageFinished(url);
        }
    }

    /**
     * With no custom callback, false lets the web view load the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        VLog.d(TAG, " s is " + url);
        if (mCustomWebCallBack != null) {
            return mCustomWebCallBack.shouldOverrideUrlLoading(view, url);
        }
        return false;
    }

    @Override
    public boolean shouldHandleUrl(String url) {
        if (mCustomWebCallBack != null) {
            return mCustomWebCallBack.shouldHandleUrl(url);
        }
        return false;
    }

    @Override
    public void onReceiverdError(String error) {
        VLog.d(TAG, "received error : " + error);
        // The uncertified-network error string selects the Wi-Fi-unauthenticated layout directly;
        // any other error passes 0 so the layout follows the current network status. The error
        // page is shown before the custom callback hears of the error.
        if (NetInfoUtil.UNCERTIFIED_NETWORK.equals(error)) {
            handleNetError(R.layout.net_error_wifi_unauthenticated);
        } else {
            handleNetError(0);
        }
        if (mCustomWebCallBack != null) {
            mCustomWebCallBack.onReceiverdError(error);
        }
    }

    private void handleNetError(int layoutId) {
        // A layoutId of 0 means the layout is picked from the current network status. Each failure
        // status has its own layout, and any other status gets the default one.
        if (layoutId == 0) {
            int currentNetworkStatus = NetInfoUtil.currentNetworkStatus();
            switch (currentNetworkStatus) {
                case NetInfoUtil.MOBILE_NETWORK_ABNORMAL:
                    layoutId = R.layout.net_error_abnormal;
                    break;
                case NetInfoUtil.WIFI_NOT_AUTHENTICATED:
                    layoutId = R.layout.net_error_wifi_unauthenticated;
                    break;
                case NetInfoUtil.WIFI_UNAVAILABLE:
                    layoutId = R.layout.net_error_wifi_unavailable;
                    break;
                case NetInfoUtil.WIFI_NOT_CONNECTED:
                    layoutId = R.layout.net_error_wifi_not_conected;
                    break;
                default:
                    layoutId = R.layout.net_error_default;
                    break;
            }
        }


        // Inflated with no parent, so the container's layout params are applied only when it is
        // added below.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mActivityContext), layoutId, null, false);
        // The activity must implement LifecycleOwner, otherwise this cast throws
        // ClassCastException.
        binding.setLifecycleOwner((LifecycleOwner) mActivityContext);
        // The retry button and any other clicked view both retry; only the settings button opens
        // Wi-Fi settings, and it leaves the error layout in place.
        binding.setVariable(BR.presenter, new Presenter() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.net_error_btn_retry) {
                    retryAfterNetError();
                } else if (id == R.id.net_error_btn_set_network) {
                    Intent wifiSettingsIntent = new Intent();
                    wifiSettingsIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    if (mActivityContext != null) {
                        mActivityContext.startActivity(wifiSettingsIntent);
                    }
                } else {
                    retryAfterNetError();
                }
            }
        });
        // Removing all views detaches the web view without destroying it, so retryAfterNetError
        // can add the same instance back.
        mContentLayout.removeAllViews();
        mIsNetErrorShowing = true;
        mContentLayout.addView(binding.getRoot(),mLayoutParams);
    }

    /**
     * Progress goes to the bar first, then to the custom callback.
     */
    @Override
    public void onProgressChanged(int progress) {
        if (mWebProgressBar != null) {
            mWebProgressBar.startProgress(progress);
        }
        if (mCustomWebCallBack != null) {
            mCustomWebCallBack.onProgressChanged(progress);
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (mCustomWebCallBack != null) {
            mCustomWebCallBack.onReceivedTitle(title);
        }
    }

    @Override
    public void onBackToLastEmptyPage() {
        if (mCustomWebCallBack != null) {
            mCustomWebCallBack.onBackToLastEmptyPage();
        }
    }

    @Override
    public void onGoBack() {
        if (mCustomWebCallBack != null) {
            mCustomWebCallBack.onGoBack();
        }
    }

    @Override
    public boolean onVideoStart(String url) {
        if(mCustomWebCallBack != null){
            return mCustomWebCallBack.onVideoStart(url);
        }
        return false;
    }

    /**
     * No-op base class: callers override only the events they need, and the boolean hooks default
     * to false.
     */
    public static class CustomWebCallBack implements WebCallBack {

        @Override
        public void onPageStarted(String url) {

        }

        @Override
        public void onPageFinished(String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public boolean shouldHandleUrl(String url) {
            return false;
        }

        @Override
        public void onReceiverdError(String error) {

        }

        @Override
        public void onProgressChanged(int progress) {

        }

        @Override
        public void onReceivedTitle(String title) {

        }

        @Override
        public void onBackToLastEmptyPage() {

        }

        @Override
        public void onGoBack() {

        }

        @Override
        public boolean onVideoStart(String url) {
            return false;
        }
    }

    /**
     * Called at the end of createWebView, once mWebView exists, so these three handlers are
     * actually registered.
     */
    private void addBasicJavaHandler() {
        addJavaHandler("finishActivity", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackName) {
                mActivityContext.finish();
            }
        });

        addJavaHandler("queryAppVersion", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackName) {
                queryAppVersion(data, callbackName);
            }
        });

        // Marks the token invalid in the shared user info view model only while an account is
        // logged in; the data and callback name are ignored and nothing is sent back to JS.
        addJavaHandler("showTokenVerifyActivity", new CallBack() {
            @Override
            public void onCallBack(String data, String callbackName) {
                VLog.d(TAG, "showTokenVerifyActivity  " + mActivityContext);
                if (BBKAccountManager.getInstance().isLogin()) {
                    App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class).setIsTokenInvalidate(true);
                }
            }
        });

    }

    /**
     * json must be an object with "pkgName", and callbackName names the JS callback that receives
     * the version. Empty input and parse failures send no reply to JS.
     */
    protected void queryAppVersion(String json, String callbackName) {
        VLog.i(TAG, "-------queryAppVersion()------ json :" + json + " response " + callbackName);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Example: {"pkgName":"x"} sends the version code returned by Utils.getAppVersionCode
            // for "x" to callbackName as a decimal string; a missing pkgName throws JSONException,
            // which the catch logs.
            JSONObject obj = new JSONObject(json);
            String packageName = obj.getString("pkgName");
            int appVersion = Utils.getAppVersionCode(mActivityContext, packageName);
            VLog.d(TAG, "----- appVersion is: " + appVersion + " pgName is :" + packageName);
            callJs(callbackName, null, String.valueOf(appVersion));
        } catch (Exception e) {
            VLog.d(TAG, "query version error :" + e.getMessage());
        }
    }

    /**
     * Calls made before createWebView are silently dropped.
     */
    public void addJavaHandler(String method, CallBack back) {
        if (mWebView != null) {
            mWebView.addJavaHandler(method, back);
        }
    }

    /**
     * callJs and requestJs likewise do nothing until the web view exists.
     */
    public void callJs(String method, CallBack callBack, String params) {
        if (mWebView != null) {
            mWebView.callJs(method, callBack, params);
        }
    }

    public void requestJs(String method, CallBack callBack, String params) {
        if (mWebView != null) {
            mWebView.requestJs(method, callBack, params);
        }
    }

    /**
     * Acts only after createWebView. It detaches the layout listener, removes the web view and its
     * children, and calls destroy only on API 23 and later. If the error layout is showing, the
     * web view is already out of the container, so removeView leaves the error layout there.
     */
    public void destory() {
        if (mWebView != null) {
            mContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mContentLayout.removeView(mWebView);
            mWebView.removeAllViews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mWebView.destroy();
            }
        }
    }

    /**
     * Replaces the error layout with the kept web view and reloads the original URL via reload.
     */
    private void retryAfterNetError() {
        if (mIsNetErrorShowing) {
            mIsNetErrorShowing = false;
            mContentLayout.removeAllViews();
            mContentLayout.addView(mWebView,mLayoutParams);
            VLog.d(TAG,"retryAfterNetError  - -- --- url " + mWebView.getUrl() + ", " + mActivityContext);
            reload();
        }
    }

    /**
     * Bound as the presenter variable in each error layout; onClick gets the clicked view, so one
     * instance serves every button.
     */
    public interface Presenter {
        void onClick(View view);
    }
}
