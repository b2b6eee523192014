/*
 * Answers intercepted WebView resource requests from local caches, returning a wrapped response or
 * null when nothing is cached. Both request-based overloads check the SDK level and the turbo
 * switch, take the URL (optionally rewritten by a converter) and pass it to the URL overload,
 * which does the actual lookup. For URLs found in the fast index while the static resource pack is
 * enabled, that overload tries memory and then disk. Otherwise it tries the index preload cache
 * and then waits briefly for a parallel load. Any hit gets status 200 and a shared header map, and
 * exceptions are logged so the method returns whatever was built, or null.
 */
package com.vivo.turbo.core;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.turbo.bean.CacheResFastIndexBean;
import com.vivo.turbo.bean.SyncLoadResponseBean;
import com.vivo.turbo.cache.memory.MemoryCacheTask;
import com.vivo.turbo.core.ext.WebTurboIndexPreLoadTool;
import com.vivo.turbo.core.ext.WebTurboSyncLoadTool;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.utils.Reporter;
import com.vivo.turbo.utils.SingleThreadPoolUtil;
import com.vivo.turbo.utils.TLog;
import com.vivo.turbo.utils.TimeUtils;
import com.vivo.turbo.utils.TurboMimeTypeUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

class WebTurboInterceptTools {

    private static final String TAG = "WebTurboInterceptTools";

    /**
     * Every cached response is given this same map instance, which lets any origin read the
     * resource.
     */
    private static final HashMap<String, String> RESPONSE_HEADER;

    static {
        RESPONSE_HEADER = new HashMap<>();
        RESPONSE_HEADER.put("Access-Control-Allow-Origin", "*");
    }

    /**
     * 本计算用于索引查询 转化
     *
     * @param view    webview
     * @param request 拦截到的请求
     * @param converter 自定义 URL 转化
     * @return 自定义responseWapper
     */
    protected static WebResourceResponseWapper getTurboResponse(WebView view,
                                                                WebResourceRequest request,
                                                                InterceptRequestUrlConverter converter) {
        //过滤api 21以下 和 非插件请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {
            try {
                String url = request.getUrl().toString();
                // The converter rewrites the URL before the lookup, so a cache can be hit under a
                // different key than the raw request URL; an exception from the converter is
                // caught below and the method returns null.
                return getTurboResponse(view, converter.convert(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null signals that no cached response is available for this request.
        return null;
    }

    /**
     * 本计算用于索引查询
     *
     * @param view    webview
     * @param request 拦截到的请求
     * @return 自定义responseWapper
     */
    protected static WebResourceResponseWapper getTurboResponse(WebView view,
                                                                WebResourceRequest request) {
        //过滤api 21以下 和 非插件请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {
            try {
                String url = request.getUrl().toString();
                // The URL overload repeats the SDK and switch checks, so this gate only skips
                // building the URL string when turbo is off.
                return getTurboResponse(view, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    /**
     * 本计算用于索引查询
     *
     * @param view 无意义
     * @param url  拦截到的url
     * @return 自定义responseWapper
     */
    protected static WebResourceResponseWapper getTurboResponse(WebView view, String url) {
        WebResourceResponseWapper responseWrapper = null;
        try {
            //过滤api 21以下 和 非插件请求
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {
                // Start time used only in the debug timing logs.
                long stamp = System.currentTimeMillis();

                //----------------加速资源索引查询
                CacheResFastIndexBean cacheResFastIndexBean = FastIndexManager.getInstance().mCacheResFastIndex.get(url);
                //----------------查询缓存
                if(WebTurboConfigFastStore.getInstance().isUseStaticResPack()
                        && cacheResFastIndexBean != null){
                    // The cache key and MIME type are computed on first use and stored back on the
                    // shared index bean, so later requests for the same URL reuse them.
                    if (TextUtils.isEmpty(cacheResFastIndexBean.mKeyFromUrl)) {
                        cacheResFastIndexBean.mKeyFromUrl = WebTurboConfiguration.getInstance().mCacheNameGenerator.generate(url);
                    }
                    if (TextUtils.isEmpty(cacheResFastIndexBean.mMimeType)) {
                        cacheResFastIndexBean.mMimeType = TurboMimeTypeUtils.creatMimeType(url);
                    }

                    // Memory is tried before disk; a null or empty array counts as a miss.
                    byte[] resBuff = WebTurboConfiguration.getInstance().mMemoryCache.get(cacheResFastIndexBean.mKeyFromUrl);
                    if (resBuff != null && resBuff.length > 0) {
                        responseWrapper = WebTurboConfiguration.getInstance().mResponseWapperCreater.creatResponseWapper(cacheResFastIndexBean.mMimeType, "UTF-8", new ByteArrayInputStream(resBuff));
                        if (WebTurboConfiguration.getInstance().isDebug) {
                            TLog.d(TAG, "使用内存缓存命中文件 " + TimeUtils.getTimeUsed(stamp) + " url = " + url);
                        }
                    }

                    if (responseWrapper == null) {
                        // On a disk hit the file stream is handed to the wrapper, and a
                        // MemoryCacheTask for the same file and key is queued on the single-thread
                        // pool.
                        File diskCache = WebTurboConfiguration.getInstance().mDiskCache.get(cacheResFastIndexBean.mKeyFromUrl);
                        if (diskCache != null && diskCache.exists()) {
                            responseWrapper = WebTurboConfiguration.getInstance().mResponseWapperCreater.creatResponseWapper(cacheResFastIndexBean.mMimeType, "UTF-8", new FileInputStream(diskCache));
                            if (WebTurboConfiguration.getInstance().isDebug) {
                                TLog.d(TAG, "使用disk缓存命中文件 " + TimeUtils.getTimeUsed(stamp) + " url = " + url);
                            }
                            SingleThreadPoolUtil.runOnThread(new MemoryCacheTask(diskCache, cacheResFastIndexBean.mKeyFromUrl));
                        }
                    }


                 }else{
                    //----------------开启索引预加载时查询预加载缓存
                    if (WebTurboConfigFastStore.getInstance().isUsePreLoad()) {
                         // A preloaded index is served once: after a hit the URL is passed to
                         // removeIndexPreLoadUrlSet, and the hit is reported with code 14.
                         byte[] bytes = WebTurboIndexPreLoadTool.findIndexPreLoadCache(url);
                         if (bytes != null && bytes.length > 0) {
                             Reporter.report("14", url);
                             responseWrapper = WebTurboConfiguration.getInstance().mResponseWapperCreater.creatResponseWapper(TurboMimeTypeUtils.creatMimeType(url), "UTF-8", new ByteArrayInputStream(bytes));
                             if (WebTurboConfiguration.getInstance().isDebug) {
                                 TLog.d(TAG, "使用index预加载缓存 " + url);
                             }
                             WebTurboIndexPreLoadTool.removeIndexPreLoadUrlSet(url);
                        }
                     }
                     //----------------开启并行加载缓存
                    if (responseWrapper == null && WebTurboConfigFastStore.getInstance().isUseSyncLoad()) {
                         // Only reached when the preload produced nothing; a null result means no
                         // parallel load is registered for this URL, so no waiting happens.
                         SyncLoadResponseBean syncLoadCache = WebTurboSyncLoadTool.getSyncLoadCache(url);
                         if (syncLoadCache != null) {
                            long callStamp = System.currentTimeMillis();
                            // Polls every 2 ms until the parallel load has either a byte buffer or
                            // a stream, then serves it once and removes the task. Bytes take
                            // precedence over a stream. The calling thread is blocked while
                            // polling, for roughly 600 ms at most.
                            while (true) {
                                //byte[] cache
                                byte[] cacheBuffer = syncLoadCache.getBytes();
                                //Stream内存流缓存
                                InputStream streamBuffer = syncLoadCache.getStream();
                                //获取到缓存
                                if (cacheBuffer != null && cacheBuffer.length > 0) {
                                    //有效性检查
                                    if (!syncLoadCache.isVaild()) {
                                        if (WebTurboConfiguration.getInstance().isDebug) {
                                            TLog.w(TAG, " 无效超时的并行加载数据 ");
                                        }

                                        // An invalid result is recycled and not served, but the
                                        // task is still removed and the loop ends, so the method
                                        // returns null.
                                        syncLoadCache.recycle();
                                    } else {
                                        responseWrapper = WebTurboConfiguration.getInstance().mResponseWapperCreater.creatResponseWapper(TurboMimeTypeUtils.creatMimeType(url), "UTF-8", new ByteArrayInputStream(cacheBuffer));
                                        if (WebTurboConfiguration.getInstance().isDebug) {
                                            TLog.d(TAG, "使用并行加载数据缓存 time " + TimeUtils.getTimeUsed(stamp) + "  " + url);
                                        }
                                    }

                                    //移除缓存
                                    WebTurboSyncLoadTool.removeSyncLoadTaskAndCleanCache(url);
                                    break;

                                } else if (streamBuffer != null) {
                                    //有流式
                                    if (!syncLoadCache.isVaild()) {
                                        if (WebTurboConfiguration.getInstance().isDebug) {
                                            TLog.w(TAG, " 无效超时的并行加载数据 ");
                                        }

                                        syncLoadCache.recycle();
                                    } else {
                                        // Stream results are reported with code 11, while byte
                                        // results are not reported.
                                        responseWrapper = WebTurboConfiguration.getInstance().mResponseWapperCreater.creatResponseWapper(TurboMimeTypeUtils.creatMimeType(url), "UTF-8", streamBuffer);
                                        Reporter.report("11", url);
                                        if (WebTurboConfiguration.getInstance().isDebug) {
                                            TLog.d(TAG, "使用并行加载数据流缓存 time " + TimeUtils.getTimeUsed(stamp) + "  " + url + "  " + streamBuffer);
                                        }
                                    }

                                    //移除缓存
                                    WebTurboSyncLoadTool.removeSyncLoadTaskAndCleanCache(url);
                                    break;
                                } else {
                                    //尚未写入完成
                                    try {
                                        Thread.sleep(2);
                                    } catch (InterruptedException e) {
                                        TLog.e(TAG, e);
                                    }
                                }

                                // The timeout is measured from callStamp, not stamp, so the index
                                // and preload lookups do not count toward the 600 ms. For example,
                                // if data arrives 700 ms after the wait began, the check after a
                                // sleep finds 600 ms or more elapsed, reports code 13, removes the
                                // task and returns null.
                                if (System.currentTimeMillis() - callStamp >= 600) {
                                    Reporter.report("13", url);
                                    //超时，返回空
                                    WebTurboSyncLoadTool.removeSyncLoadTaskAndCleanCache(url);
                                    if (WebTurboConfiguration.getInstance().isDebug) {
                                        TLog.d(TAG, "获取并行加载缓存超时  timeout " + url);
                                    }
                                    break;
                                }
                            }
                         }
                    }
                 }

                //命中缓存 response参数附加
                if (responseWrapper != null) {
                    // Only hits receive the status, the "FROM CACHE" reason phrase and the shared
                    // headers.
                    responseWrapper.setStatusCodeAndReasonPhrase(200, "FROM CACHE");
                    responseWrapper.setResponseHeaders(RESPONSE_HEADER);
                }

            }
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, and a wrapper built before the failure is still
            // returned.
            TLog.e(TAG, e);
        }

        // In debug mode every URL that returns null is logged, including those skipped because
        // turbo is off.
        if(responseWrapper == null && WebTurboConfiguration.getInstance().isDebug){
            TLog.d(TAG, "未加速链接    " + url);
        }
        return responseWrapper;
    }
}
