package com.vivo.warnsdk.task.exception;

import android.view.View;

/**
 * Sees a view's clicks before its own OnClickListener; returning true swallows the click.
 */
public abstract class ClickInterceptor {

    public abstract boolean onClick(InterceptedListener invocationHandler, View v);

    /**
     * Put in place of a view's OnClickListener: asks the interceptor first, then calls the original.
     */
    public static class InterceptedListener implements View.OnClickListener {
        private final View.OnClickListener mOrigin;
        private final ClickInterceptor mInterceptor;

        public InterceptedListener(View.OnClickListener origin, ClickInterceptor interceptor) {
            mOrigin = origin;
            mInterceptor = interceptor;
        }

        @Override
        public void onClick(View v) {
            if (mInterceptor != null && mInterceptor.onClick(this, v)) {
                return;
            }
            if (mOrigin != null) {
                mOrigin.onClick(v);
            }
        }
    }
}
