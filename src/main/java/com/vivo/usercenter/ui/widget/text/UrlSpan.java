/*
 * A clickable text span that opens the "/common/webActivity" route with its stored url as the
 * "url" extra, and draws its text in a colour resource with no underline.
 */
package com.vivo.usercenter.ui.widget.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.ic.BaseLib;

public class UrlSpan extends ClickableSpan {

    private String mUrl;
    private int mColorRes = 0;

    public UrlSpan(int color, String url) {
        mUrl = url;
        mColorRes = color;
    }

    @Override
    public void onClick(View widget) {
        ARouter.getInstance().build("/common/webActivity")
                .withString("url", mUrl).navigation();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        // The color given to the constructor is looked up as a colour resource id through the
        // app-wide context, not applied as a raw ARGB value.
        ds.setColor(BaseLib.getContext().getResources().getColor(mColorRes));
    }


}
