/*
 * Abstract wrapper that hides which platform WebResourceResponse is built. This base constructor
 * discards its arguments, so subclasses must keep what they need and return the real object
 * through the unchecked generic getter.
 */
package com.vivo.turbo.core;

import java.io.InputStream;
import java.util.Map;

/**
 * {在SDK版本兼容下的WebResourceResponse的外层封装类}
 * 创建封装类的原因：
 * 系统SDK版本low-21的WebResourceResponse构造方法不能使用带header的；
 * 不同版本的WebViewClient的拦截方法shouldInterceptRequest（）方法不同
 **/

public abstract class WebResourceResponseWapper {


    public WebResourceResponseWapper(String mimeType, String encode, InputStream data) {

    }

    public abstract void setResponseHeaders(Map<String, String> responseHeader);

    public abstract <T> T getRealWebResourceResponse();

    public abstract void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase);
}
