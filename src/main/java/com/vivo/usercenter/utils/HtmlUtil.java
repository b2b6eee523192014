/*
 * Parses an HTML string into styled text, passing flag 0 (legacy mode) on Android N and later,
 * where the one-argument overload is deprecated.
 */
package com.vivo.usercenter.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, 0);
        }
        return Html.fromHtml(html);
    }
}
