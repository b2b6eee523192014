/*
 * Holds at most one warmed-up WebView. It is created in an idle moment after init and handed over
 * to the first caller that asks, and a fresh WebView is built when none is ready or warming is
 * off. The warm view is built on a MutableContextWrapper so it can later be moved onto the
 * caller's context. Creation goes through the configured factory when one is set.
 */
package com.vivo.turbo.core.ext;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.webkit.WebView;

import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.core.WebTurboRemoteConfigManager;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.utils.TLog;

/**
 * 预热WebView的持有类
 */
public class WebTurboViewPool {
	private static final String TAG = "WebTurboViewPool";

	private static WebTurboViewPool sInstance;

	// Nullable.
	private WebView mPrepareWebView = null;

	private WebTurboViewPool() {
	}

	/**
	 * Lazily creates the single instance; synchronized on the class so concurrent first calls
	 * share one object.
	 */
	public synchronized static WebTurboViewPool getsInstance() {
		if (sInstance == null) {
			sInstance = new WebTurboViewPool();
		}
		return sInstance;
	}

	public void prepareWebView(WebTurboRemoteConfigManager.RequestFrom requestFrom) {
		if (WebTurboConfigFastStore.getInstance().isH5TurboCanWork() &&
				WebTurboConfigFastStore.getInstance().isWebViewPrepare() &&
				(requestFrom == WebTurboRemoteConfigManager.RequestFrom.FROM_INIT)) {
			// Creation waits until the calling thread's queue is idle; only FROM_INIT requests
			// schedule it, and an existing warm view is kept.
			Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
				@Override
				public boolean queueIdle() {
					if (mPrepareWebView == null) {
						mPrepareWebView = creatWebViewWithWapper(WebTurboConfiguration.getInstance().mContext);
						if (WebTurboConfiguration.getInstance().isDebug) {
							TLog.d(TAG, "预热WebView");
						}
					} else {
						if (WebTurboConfiguration.getInstance().isDebug) {
							TLog.d(TAG, "预热WebView已存在 无需重复进行");
						}
					}
					// 返回false，不需要再有闲时任务。下次需要预热时再添加进去。
					return false;
				}
			});
		}
	}

	public WebView getPrepareWebView(Context context) {
		if (WebTurboConfigFastStore.getInstance().isH5TurboCanWork() && WebTurboConfigFastStore.getInstance().isWebViewPrepare()) {
			if (mPrepareWebView != null) {
				WebView webView = mPrepareWebView;
				mPrepareWebView = null;
				// The warm view was built on a MutableContextWrapper, so switching its base
				// context moves it onto the caller's context; clearing the field first means each
				// warm view is handed out once.
				MutableContextWrapper contextWrapper = (MutableContextWrapper) webView.getContext();
				contextWrapper.setBaseContext(context);
				if (WebTurboConfiguration.getInstance().isDebug) {
					TLog.d(TAG, "使用已预热的webview");
				}
				return webView;
			} else {
				if (WebTurboConfiguration.getInstance().isDebug) {
					TLog.d(TAG, "没有已经预热的webview供使用，使用新创建的webview");
				}
				return creatWebView(context);
			}
		}

		// When warming is off, a plain view is built directly on the given context.
		return creatWebView(context);
	}

	public void releaseAllWebViewCache() {
		if (mPrepareWebView != null) {
			// Destroys only the unused warm view; views already handed out are not touched.
			mPrepareWebView.destroy();
			mPrepareWebView = null;
			if (WebTurboConfiguration.getInstance().isDebug) {
				TLog.d(TAG, "清空预热的webview");
			}
		}
	}

	private WebView creatWebViewWithWapper(Context context) {
		// Wrapping the configured context lets getPrepareWebView swap the base context later; the
		// cast there relies on this wrapper.
		MutableContextWrapper wrapper = new MutableContextWrapper(context);
		if (WebTurboConfiguration.getInstance().mWebViewFactory != null) {
			return WebTurboConfiguration.getInstance().mWebViewFactory.createWebView(wrapper);
		} else {
			return new WebView(wrapper);
		}
	}

	private WebView creatWebView(Context context) {
		if (WebTurboConfiguration.getInstance().mWebViewFactory != null) {
			return WebTurboConfiguration.getInstance().mWebViewFactory.createWebView(context);
		}
		return new WebView(context);
	}
}
