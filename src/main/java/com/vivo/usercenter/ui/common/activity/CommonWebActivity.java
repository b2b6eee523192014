/*
 * Web page activity whose URL and title come from the injected mUrl and mTitle fields, paired with
 * CommonViewModel through getViewModelClass.
 */
package com.vivo.usercenter.ui.common.activity;

import com.vivo.usercenter.ui.base.BaseWebActivity;

public class CommonWebActivity extends BaseWebActivity<CommonViewModel> {


    // 由CommonWebActivity$$ARouter$$Autowired从"url"注入
    public String mUrl;


    // 由CommonWebActivity$$ARouter$$Autowired从"title"注入
    public String mTitle;



    @Override
    public Class<CommonViewModel> getViewModelClass() {
        return  CommonViewModel.class;
    }


    @Override
    public String getUrl() {
        // Returns null if no url was injected.
        return mUrl;
    }


    @Override
    protected String getCustomTitle() {
        return mTitle;
    }
}
