/*
 * Starts page resources (GET or POST API responses, or the index as a stream) on the thread pool
 * while the page loads, and shares the results through a static map keyed by url. Each add method
 * first puts an empty SyncLoadResponseBean under the url, then fetches in the background. The
 * background task fills that bean only if the url is still present, and on failure it removes the
 * entry. Readers fetch the bean with getSyncLoadCache and drop it with
 * removeSyncLoadTaskAndCleanCache or clearSyncLoadCache.
 */
package com.vivo.turbo.core.ext;

import android.text.TextUtils;

import com.vivo.turbo.bean.SyncLoadResponseBean;
import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.net.RequestUtils;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.utils.TLog;
import com.vivo.turbo.utils.ThreadPoolUtil;
import com.vivo.turbo.utils.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description:  网页并行加载 辅助类
 */
public class WebTurboSyncLoadTool {
	private static final String TAG = "WebTurboApiSyncLoadTool";
	//存储并行加载的接口数据的ConcurrentHashMap
	private static final ConcurrentHashMap<String, SyncLoadResponseBean> mSyncLoadCache =
			new ConcurrentHashMap<>();


	public static void clearSyncLoadCache() {
		ConcurrentHashMap<String, SyncLoadResponseBean> syncLoadCache = mSyncLoadCache;
		if (!syncLoadCache.isEmpty() && WebTurboConfigFastStore.getInstance().isH5TurboCanWork() && WebTurboConfigFastStore.getInstance().isUseSyncLoad() & WebTurboConfiguration.getInstance().isDebug) {
			TLog.d(TAG, "清空并行加载缓存");
		}
		// Each bean is recycled before the map is cleared; tasks still running then find no entry
		// and drop their result, and the stream task closes its stream.
		Iterator<Map.Entry<String, SyncLoadResponseBean>> iterator = syncLoadCache.entrySet().iterator();
		while (iterator.hasNext()) {
			SyncLoadResponseBean next = iterator.next().getValue();
			next.recycle();
		}
		mSyncLoadCache.clear();
	}

	public static SyncLoadResponseBean getSyncLoadCache(String url) {
		// Returns the placeholder as soon as a task has been added, possibly before its data
		// arrives; returns null after a failure or a removal.
		return mSyncLoadCache.get(url);
	}

	public static void removeSyncLoadTaskAndCleanCache(String url) {
		// A task still running for this url then finds no entry and discards its data.
		mSyncLoadCache.remove(url);
		if (WebTurboConfiguration.getInstance().isDebug) {
			TLog.d(TAG, "并行加载 缓存移除 :  url = " + url);
		}
	}

	public static void addSyncLoadApiTaskInnerGet(final String url, final String referer, final String finalAgent, final HashMap<String, String> finalCookie) {
		if (WebTurboConfiguration.getInstance().isDebug) {
			TLog.d(TAG, "并行加载 start : " + url);
		} else {
			TLog.d(TAG, "sync load start ");
		}
		// An empty url only logs; no entry and no request is made.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		SyncLoadResponseBean bean = new SyncLoadResponseBean();
		// The placeholder goes in before the request starts, so readers see the load in progress.
		// A second call for the same url replaces it, and the earlier request then fills the newer
		// bean because it looks the url up again.
		mSyncLoadCache.put(url, bean);
		ThreadPoolUtil.runOnThread(new Runnable() {
			@Override
			public void run() {
				byte[] bytes = RequestUtils.getForByte(url, referer, finalAgent, finalCookie);
				// Null or empty bytes count as failure and remove the entry.
				if (bytes != null && bytes.length > 0) {
					SyncLoadResponseBean bean = mSyncLoadCache.get(url);
					if (bean != null) {
						bean.setBytes(bytes);
					}
					if (WebTurboConfiguration.getInstance().isDebug) {
						TLog.d(TAG, "并行加载 end url: " + url + " time = " + TimeUtils.getTimeUsed());
					} else {
						TLog.d(TAG, "sync load api get end");
					}
				} else {
					mSyncLoadCache.remove(url);
				}
			}
		});

	}

	public static void addSyncLoadApiTaskInnerPost(final String url, final String referer, final String finalAgent, final HashMap<String, String> finalCookie, final HashMap<String, String> form) {
		if (WebTurboConfiguration.getInstance().isDebug) {
			TLog.d(TAG, "并行加载 start : " + url);
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		SyncLoadResponseBean responseBean = new SyncLoadResponseBean();
		mSyncLoadCache.put(url, responseBean);
		ThreadPoolUtil.runOnThread(new Runnable() {
			@Override
			public void run() {
				// Same flow as the GET task, with form passed to postForByte.
				byte[] bytes = RequestUtils.postForByte(url, form, referer, finalAgent, finalCookie);
				if (bytes != null && bytes.length > 0) {
					SyncLoadResponseBean bean = mSyncLoadCache.get(url);
					if (bean != null) {
						bean.setBytes(bytes);
					}
					if (WebTurboConfiguration.getInstance().isDebug) {
						TLog.d(TAG, "并行加载 end url: " + url + " time = " + TimeUtils.getTimeUsed());
					} else {
						TLog.d(TAG, "sync load api post end");
					}
				} else {
					mSyncLoadCache.remove(url);
				}
			}
		});

	}

	public static void addSyncLoadIndexTaskInner(final String url, final String finalAgent, final HashMap<String, String> finalCookie) {
		if (WebTurboConfiguration.getInstance().isDebug) {
			TLog.d(TAG, "并行加载 index start : " + url);
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		SyncLoadResponseBean bean = new SyncLoadResponseBean();
		mSyncLoadCache.put(url, bean);
		ThreadPoolUtil.runOnThread(new Runnable() {
			@Override
			public void run() {
				// Keeps the open stream rather than reading it into bytes; if the entry was
				// removed in the meantime, the stream is closed here.
				InputStream stream = RequestUtils.getForStream(url, url, finalAgent, finalCookie);
				if (stream != null) {
					SyncLoadResponseBean bean = mSyncLoadCache.get(url);
					if (bean != null) {
						bean.setStream(stream);
					} else {
						try {
							stream.close();
						} catch (IOException ignored) {
						}
					}
					if (WebTurboConfiguration.getInstance().isDebug) {
						TLog.d(TAG, "并行加载 end url: " + url + " time = " + TimeUtils.getTimeUsed() + "  result = " + stream);
					} else {
						TLog.d(TAG, "sync load index end");
					}
				} else {
					mSyncLoadCache.remove(url);
				}
			}
		});
	}
}
