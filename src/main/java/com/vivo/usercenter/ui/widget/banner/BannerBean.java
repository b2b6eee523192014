package com.vivo.usercenter.ui.widget.banner;

/**
 * banner bean interface
 **/
public interface BannerBean {
    /**
     * Image address handed to loadWithUrl when a page is bound.
     */
    String getBannerUrl();
}
