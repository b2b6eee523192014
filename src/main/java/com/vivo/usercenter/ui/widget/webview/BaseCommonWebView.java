/*
 * Web view that can turn on remote content debugging from a system property and turns vertical
 * scroll into a 0-to-1 alpha value for a registered listener.
 */
package com.vivo.usercenter.ui.widget.webview;

import android.content.Context;

import com.vivo.ic.SystemUtils;
import com.vivo.ic.webview.CommonWebView;

public class BaseCommonWebView extends CommonWebView {

    private OnScrollChangeListener mOnScrollChangeListener;

    public BaseCommonWebView(Context context) {
        super(context);
        // Debugging is enabled only when the property reads exactly "yes"; a missing property
        // falls back to "no".
        if (SystemUtils.getSystemProperties("persist.sys.log.ctrl", "no").equals("yes")){
            setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (mOnScrollChangeListener != null){
            int alphaOffset = mOnScrollChangeListener.getAlphaOffset();
            if (scrollY > alphaOffset) {
                // With offset 100 and navi height 200, scrollY 150 gives 0.75 and scrollY 500
                // gives 2.5, clamped to 1; at or below the offset the listener gets 0.
                float alpha =  scrollY / (float)mOnScrollChangeListener.getNaviHeight();
                alpha = alpha < 0 ? 0 : alpha;
                alpha = alpha > 1 ? 1 : alpha;
                mOnScrollChangeListener.onScrollChanged(alpha);
            } else {
                mOnScrollChangeListener.onScrollChanged(0);
            }

        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener){
        mOnScrollChangeListener = listener;
    }

    public interface OnScrollChangeListener{
        void onScrollChanged(float alpha);
        int getAlphaOffset();
        int getNaviHeight();
    }

}
