/*
 * Rejects web page titles that are empty or look like a URL.
 */
package com.vivo.usercenter.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * 校验工具类
 */
public class CheckUtils {

    /**
     * 网页标题是否可以显示：为空或只是网址（页面没有标题时 WebView 报告的是网址）时不显示
     */
    public static boolean checkWebviewTitle(String title) {
        return !TextUtils.isEmpty(title) && !title.contains("://") && !Patterns.WEB_URL.matcher(title).matches();
    }
}
