/*
 * Shows the member privilege web page with a fixed title. Links inside the page never load in the
 * WebView; each one is handed to DeepLinkHelper. Each time the fragment resumes, it sets the
 * status bar mode from the title bar's alpha and asks the page through JavaScript to refresh its
 * achievement data.
 */
package com.vivo.usercenter.ui.privilege;

import android.webkit.WebView;

import com.vivo.usercenter.databinding.FragmentCommonWebBinding;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.ui.base.BaseWebFragment;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;

public class PrivilegeFragment extends BaseWebFragment<PrivilegeViewModel> {

    private static final String TAG = "PrivilegeFragment";

    @Override
    public Class<PrivilegeViewModel> getViewModelClass() {
        return PrivilegeViewModel.class;
    }

    @Override
    public void onCreateViewEnd(){
        super.onCreateViewEnd();
        mWebViewModel.getWebViewTitle().setValue("特权");
        setCustomWebCallBack(new WebViewWrapper.CustomWebCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView,String link) {
                DeepLinkHelper.jumpToUrl(link);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same 0.8 value that getAlphaThreshold returns, so change the two together. At
        // or below it, the mode is set to 1.
        if (getBinding().titleBar.getAlpha() > 0.8f) {
            getBinding().titleBar.setStatusBarMode(CommonTitleBar.STATUS_BAR_MODE_DARK);
        } else {
            getBinding().titleBar.setStatusBarMode(1);
        }
        //更新H5
        mWebViewWrapper.requestJs("updateUserAchievement",null,null);
    }

    /**
     * Must match the literal used in onResume.
     */
    @Override
    protected float getAlphaThreshold() {
        return 0.8f;
    }

    @Override
    public String getUrl() {
        return "https://member.example/#/member?from=desktop";
    }
}
