/*
 * Keeps index page data ready before a page opens: it records which index url belongs to each
 * opened page url, downloads that index on the thread pool, and caches the bytes only when their
 * SHA-256 matches the remote config. Requests enter as Messages on a main-looper Handler, either
 * delayed or at once. handleMessage hands them to addIndexPreLoadTask, which looks up the config,
 * fetches, verifies and fills the cache. Readers resolve the page url to the index url and then to
 * the bytes through the two shared maps. They drop used entries with removeIndexPreLoadUrlSet and
 * use resetIndexPreLoadTaskIfNeed to decide whether the cached bytes are outdated.
 */
package com.vivo.turbo.core.ext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.turbo.bean.IndexPreLoadResponseBean;
import com.vivo.turbo.bean.RemoteConfigIndexPreloadBean;
import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.net.RequestUtils;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.utils.Reporter;
import com.vivo.turbo.utils.SHA256Utils;
import com.vivo.turbo.utils.TLog;
import com.vivo.turbo.utils.ThreadPoolUtil;
import com.vivo.turbo.utils.TimeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description:  Index 预加载Helper
 */
public class   WebTurboIndexPreLoadTool {
	private static final String TAG = "WebTurboIndexPreLoadTool";
	/**
	 * Delay in milliseconds before a mapped preload runs; a second mapping for the same openurl
	 * within this window replaces the pending one.
	 */
	private static final int PRELOAD_TASK_DELAY = 2000;
	//创建Handler，异步处理预加载数据的获取
	private static final Handler mIndexPreLoadHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			if (message.obj instanceof IndexPreLoadMessageBean)
				addIndexPreLoadTask((IndexPreLoadMessageBean) message.obj);
		}
	};
	//预加载index的response
	private static final ConcurrentHashMap<String, IndexPreLoadResponseBean> mIndexPreLoadCache
			= new ConcurrentHashMap<>();
	//打开的网页url与index的映射SET
	private static final ConcurrentHashMap<String, String> mIndexPreLoadUrlSet
			= new ConcurrentHashMap<>();

	/**
	 * remove 所有pre load 的index 缓存
	 */
	public static void clearIndexPreLoadCache() {
		ConcurrentHashMap<String, IndexPreLoadResponseBean> preLoadCache = mIndexPreLoadCache;
		if ((!preLoadCache.isEmpty() || !mIndexPreLoadUrlSet.isEmpty()) && WebTurboConfigFastStore.getInstance().isH5TurboCanWork() && WebTurboConfigFastStore.getInstance().isUsePreLoad() & WebTurboConfiguration.getInstance().isDebug) {
			TLog.d(TAG, "清空index预加载缓存");
		}
		// Pending delayed tasks are cancelled first so none of them refills the maps after the
		// clear; tasks already running on the thread pool can still put a result afterwards.
		mIndexPreLoadHandler.removeCallbacksAndMessages(null);
		mIndexPreLoadCache.clear();
		mIndexPreLoadUrlSet.clear();
	}

	/**
	 * Records the openurl to indexUrl mapping at once, so findIndexPreLoadCache can resolve it,
	 * and schedules the download after PRELOAD_TASK_DELAY; an empty openurl or indexUrl only logs.
	 */
	public static void mappingAndPreLoadIndexUrl(String openurl, String indexUrl, String agent, HashMap<String, String> cookie) {
		if (WebTurboConfiguration.getInstance().isDebug) {
			TLog.d(TAG, "index预加载 延迟任务生成 openurl = [" + openurl + "] indexUrl = [" + indexUrl + "]");
		} else {
			TLog.d(TAG, "index preload delay task creat");
		}
		if (!TextUtils.isEmpty(openurl) && !TextUtils.isEmpty(indexUrl)) {
			mIndexPreLoadUrlSet.put(openurl, indexUrl);
			//构建延迟预加载任务
			Message message = Message.obtain();
			message.what = openurl.hashCode();
			message.obj = new IndexPreLoadMessageBean(openurl, indexUrl, agent, cookie);
			// Drops any pending task with the same what: calling twice for one openurl within 2000
			// ms leaves only the second task, and openurls with equal hash codes also cancel each
			// other.
			mIndexPreLoadHandler.removeMessages(message.what);
			mIndexPreLoadHandler.sendMessageDelayed(message, PRELOAD_TASK_DELAY);
		}
	}

	/**
	 * 预加载index
	 */
	public static void preLoadIndexUrl(String openurl, String indexUrl, String agent, HashMap<String, String> cookie) {
		// Same as the delayed path, but it is sent at once and stores no openurl mapping, so
		// findIndexPreLoadCache finds the result only if a mapping already exists.
		if (WebTurboConfiguration.getInstance().isDebug) {
			TLog.d(TAG, "index预加载 openurl = [" + openurl + "] indexUrl = [" + indexUrl + "]");
		} else {
			TLog.d(TAG, "index preload");
		}
		if (!TextUtils.isEmpty(openurl) && !TextUtils.isEmpty(indexUrl)) {
			//构建预加载任务
			Message message = Message.obtain();
			message.what = openurl.hashCode();
			message.obj = new IndexPreLoadMessageBean(openurl, indexUrl, agent, cookie);
			mIndexPreLoadHandler.removeMessages(message.what);
			mIndexPreLoadHandler.sendMessage(message);
		}
	}

	/**
	 * 添加preload index任务 任务结束后 响应结果会被放入缓存
	 */
	private static void addIndexPreLoadTask(final IndexPreLoadMessageBean messageBean) {
		// Called on the main thread from handleMessage; the blocking request and the hashing
		// happen on the thread pool.
		if (messageBean != null && !TextUtils.isEmpty(messageBean.mIndexUrl) && !TextUtils.isEmpty(messageBean.mOpenurl)) {
			ThreadPoolUtil.runOnThread(new Runnable() {
				@Override
				public void run() {
					String preloadIndexUrl = null;
					String preloadIndexUrlSha = null;
					// Takes the first effective config entry whose url equals the requested index
					// url; without a match, or with an empty url or hash, nothing is downloaded.
					Iterator<RemoteConfigIndexPreloadBean> iterator
							= WebTurboConfigFastStore.getInstance().getPreloadIndexDatas().iterator();
					while (iterator.hasNext()) {
						RemoteConfigIndexPreloadBean configIndexPreloadBean = iterator.next();
						if (configIndexPreloadBean != null) {
							if (configIndexPreloadBean.isEffective()) {
								if (messageBean.mIndexUrl.equals(configIndexPreloadBean.mH5TurboPreLoadIndexUrl)) {
									preloadIndexUrl = configIndexPreloadBean.mH5TurboPreLoadIndexUrl;
									preloadIndexUrlSha = configIndexPreloadBean.mH5TurboPreLoadIndexSha256;
									break;
								}
							}
						}
					}
					if (preloadIndexUrl != null && preloadIndexUrlSha != null && !TextUtils.isEmpty(preloadIndexUrl)
							&& !TextUtils.isEmpty(preloadIndexUrlSha)) {
						byte[] bytes = RequestUtils.getForByte(preloadIndexUrl,
								preloadIndexUrl, messageBean.mAgent, messageBean.mCookie);
						if (bytes != null && bytes.length > 0) {
							// The bytes are cached only if their SHA-256 equals the configured
							// value; on a mismatch any older entry for the url is removed as well,
							// so it is not served.
							String realSha256 = SHA256Utils.byteToSHA256(bytes);
							if (!TextUtils.isEmpty(realSha256) && realSha256.equals(preloadIndexUrlSha)) {
								IndexPreLoadResponseBean responseBean = new IndexPreLoadResponseBean();
								responseBean.mData = bytes;
								responseBean.mPreloadDataSha256 = realSha256;
								mIndexPreLoadCache.put(preloadIndexUrl, responseBean);
								Reporter.report("24", preloadIndexUrl);
								if (WebTurboConfiguration.getInstance().isDebug) {
									TLog.d(TAG, "index预加载 success size = " + bytes.length / 1024 + "KB " + preloadIndexUrl + " real sha256: " + realSha256 + " time = " + TimeUtils.getTimeUsed());
								} else {
									TLog.d(TAG, "index preload success");
								}
								return;
							} else {
								mIndexPreLoadCache.remove(preloadIndexUrl);
								Reporter.report("16", preloadIndexUrl);
								if (WebTurboConfiguration.getInstance().isDebug) {
									TLog.d(TAG, "index预加载 error size = " + bytes.length / 1024 + "KB " + preloadIndexUrl + " real sha256: " + realSha256 + " config sha256: " + preloadIndexUrlSha + " time = " + TimeUtils.getTimeUsed());
								} else {
									TLog.d(TAG, "index preload error");
								}
								return;
							}
						}
						// Reached only when the download is null or empty; any old entry for the
						// url is removed too.
						mIndexPreLoadCache.remove(preloadIndexUrl);
					} else {
						if (WebTurboConfiguration.getInstance().isDebug) {
							TLog.d(TAG, "index预加载  没有从预加载配置中查询到数据 预加载取消");
						} else {
							TLog.d(TAG, "index preload error");
						}
					}
				}
			});
		}
	}


	/**
	 * 根据网页的openurl查找对应的index预加载数据
	 */
	public static byte[] findIndexPreLoadCache(String openurl) {
		// Two-step lookup from openurl to index url and then to bytes; returns null while the
		// download is pending, after it failed, or when the openurl was never mapped.
		String indexUrl = "";
		if (!TextUtils.isEmpty(openurl)) {
			indexUrl = mIndexPreLoadUrlSet.get(openurl);
		}
		if (indexUrl != null && !TextUtils.isEmpty(indexUrl)) {
			IndexPreLoadResponseBean responseBean = mIndexPreLoadCache.get(indexUrl);
			if (responseBean != null && responseBean.mData != null) {
				return responseBean.mData;
			}
		}
		return null;
	}


	/**
	 * 移除掉映射表
	 */
	public static void removeIndexPreLoadUrlSet(String openurl) {
		String indexUrl = "";
		if (!TextUtils.isEmpty(openurl)) {
			indexUrl = mIndexPreLoadUrlSet.get(openurl);
		}
		if (indexUrl != null && !TextUtils.isEmpty(indexUrl)) {
			// Also removes the cached bytes for the index url, so any other openurl mapped to the
			// same index url finds nothing afterwards.
			mIndexPreLoadUrlSet.remove(openurl);
			mIndexPreLoadCache.remove(indexUrl);
			if (WebTurboConfiguration.getInstance().isDebug) {
				TLog.d(TAG, "移除掉已经使用过的index数据 : " + indexUrl);
			}
		}
	}


	/**
	 * Returns true when the caller should preload again: there is no cached entry, the entry has
	 * no hash, or its hash differs from sha256, and that entry is then removed. Example: cached
	 * hash "a1" and sha256 "b2" removes the entry and returns true; equal hashes or an empty
	 * indexUrl return false.
	 */
	public static boolean resetIndexPreLoadTaskIfNeed(String indexUrl, String sha256) {
		if (!TextUtils.isEmpty(indexUrl)) {
			ConcurrentHashMap<String, IndexPreLoadResponseBean> preLoadCache = mIndexPreLoadCache;
			IndexPreLoadResponseBean responseBean = preLoadCache.get(indexUrl);
			if (responseBean == null) {
				return true;
			} else {
				if (TextUtils.isEmpty(responseBean.mPreloadDataSha256)) {
					return true;
				}
				if (!responseBean.mPreloadDataSha256.equals(sha256)) {
					preLoadCache.remove(indexUrl);
					if (WebTurboConfiguration.getInstance().isDebug) {
						TLog.d(TAG, "需要对index数据进行重置 : " + indexUrl);
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 预加载数据
	 */
	private static class IndexPreLoadMessageBean {
		/**
		 * Carries one task's arguments through the Message; the cookie map is stored by reference.
		 */
		public final String mOpenurl;
		public final String mIndexUrl;
		public final String mAgent;
		public final HashMap<String, String> mCookie;

		public IndexPreLoadMessageBean(String mOpenurl, String mIndexUrl, String mAgent, HashMap<String, String> mCookie) {
			this.mOpenurl = mOpenurl;
			this.mIndexUrl = mIndexUrl;
			this.mAgent = mAgent;
			this.mCookie = mCookie;
		}
	}
}
