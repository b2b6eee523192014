/*
 * Web activity that shows a fixed FAQ page through FAQViewModel, with its title bar hidden and no
 * custom title.
 */
package com.vivo.usercenter.ui.faq;

import android.view.KeyEvent;
import android.view.View;

import com.vivo.usercenter.ui.base.BaseWebActivity;

/**
 * com.vivo.usercenter.ui.faq.FAQWebActivity
 * FAQ 网页
 */

public class FAQWebActivity extends BaseWebActivity<FAQViewModel> {
    @Override
    public Class<FAQViewModel> getViewModelClass() {
        return FAQViewModel.class;
    }

    @Override
    public void onCreateEnd() {
        super.onCreateEnd();
        getBinding().titleBar.setVisibility(View.GONE);
    }

    @Override
    protected String getCustomTitle() {
        return null;
    }

    @Override
    public String getUrl() {
        return "https://faq.example/faqstatic/index.html?appCode=sample-usercenter";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first asks the web view to step back; if that call returns true the key is
        // consumed, otherwise the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != mBaseCommonWebView) {
            if (mBaseCommonWebView.goBackToCorrectPage(-1)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
