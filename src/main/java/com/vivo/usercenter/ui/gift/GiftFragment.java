/*
 * Web fragment for the gift page. It sets a fixed title, loads the URL held by the global config
 * view model, and hands each URL the web view is asked to navigate to over to DeepLinkHelper
 * instead of loading it in place.
 */
package com.vivo.usercenter.ui.gift;

import android.webkit.WebView;

import com.vivo.usercenter.App;
import com.vivo.usercenter.global.GlobalConfigViewModel;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.ui.base.BaseWebFragment;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;

/**
 * com.vivo.usercenter.ui.gift.GiftFragment
 *
 */

public class GiftFragment extends BaseWebFragment<GiftViewModel> {

    private static final String GIFT_URL = "https://points.example/#/giftCategory";

    @Override
    public void onCreateViewEnd() {
        super.onCreateViewEnd();
        mWebViewModel.getWebViewTitle().setValue("礼品");
        setCustomWebCallBack(new WebViewWrapper.CustomWebCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DeepLinkHelper.jumpToUrl(url);
                // Returning true tells WebView the navigation is handled, so the current page
                // stays loaded.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().titleBar.setStatusBarMode(CommonTitleBar.STATUS_BAR_MODE_DARK);
    }

    @Override
    public String getUrl() {
        String url = App.getInstance().getAppScopeViewModel(GlobalConfigViewModel.class)
                .getGiftUrl().getValue();
        // An unset config value yields an empty string rather than null.
        return url == null ? "" : url;
    }

    @Override
    public Class<GiftViewModel> getViewModelClass() {
        return GiftViewModel.class;
    }

    @Override
    protected boolean isPinTitle() {
        return true;
    }
}
