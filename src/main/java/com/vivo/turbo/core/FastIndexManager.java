/*
 * Builds and clears an in-memory index of cacheable resource URLs, held in a GroupHashMap under
 * the GROUP_MAIN group. The index is filled from a reslist file in the disk cache directory, one
 * URL per line. Entries are either bare URLs for the static resource pack or carry a MIME type and
 * cache file name computed per URL. Build and clear both synchronize on the one instance, so they
 * cannot interleave.
 */
package com.vivo.turbo.core;

import com.vivo.turbo.bean.CacheResFastIndexBean;
import com.vivo.turbo.utils.GroupHashMap;
import com.vivo.turbo.utils.IoUtils;
import com.vivo.turbo.utils.TLog;
import com.vivo.turbo.utils.TurboMimeTypeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * 高速缓存资源文件记录索引更新管理类
 *
 **/
public class FastIndexManager {
    private static final String TAG = "FastIndexManager";
    /**
     * Keyed by resource URL, and every entry built here goes into the GROUP_MAIN group.
     */
    public final GroupHashMap mCacheResFastIndex = new GroupHashMap();

    /**
     * The JVM initializes this holder class once, on the first getInstance call, and that creates
     * the instance.
     */
    private static class SingletonInstance {
        static final FastIndexManager INSTANCE = new FastIndexManager();
    }

    public static FastIndexManager getInstance() {
        return FastIndexManager.SingletonInstance.INSTANCE;
    }

    private FastIndexManager() {
    }

    public synchronized void buildResFastIndexIfNeed(boolean isBuildFromStatic) {
        long startTime = System.currentTimeMillis();
        //main分组数据有效时表明高速索引已存在，无需重建
        if (mCacheResFastIndex.groupDataValid("GROUP_MAIN")) {
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "快速索引文件已存在 无需更新");
            } else {
                TLog.d(TAG, "fast index exist ");
            }
            return;
        }
        BufferedReader fastIndexReader = null;
        String resUrl;
        try {
            File resFastIndex = new File(WebTurboConfiguration.getInstance().mDiskCache.getDirectory(),
                    "reslist");
            // Without the reslist file nothing is indexed, yet the finish time is still logged.
            if (resFastIndex.exists()) {
                //逐行读取索引文件，每行一个资源url
                fastIndexReader = new BufferedReader(new InputStreamReader(new FileInputStream(resFastIndex)));
                while ((resUrl = fastIndexReader.readLine()) != null) {
                    if (isBuildFromStatic) {
                        // Static-pack entries carry only the URL, and the MIME type and cache name
                        // stay null.
                        mCacheResFastIndex.put(resUrl, "GROUP_MAIN", new CacheResFastIndexBean(resUrl, null, null));
                    } else {
                        // Otherwise the bean also records the MIME type derived from the URL and
                        // the cache file name from the configured generator, for example the
                        // hashCode string produced by FileNameGeneratorImpl.
                        String resMimeType = TurboMimeTypeUtils.creatMimeType(resUrl);
                        String cacheName = WebTurboConfiguration.getInstance().mCacheNameGenerator.generate(resUrl);
                        mCacheResFastIndex.put(resUrl, "GROUP_MAIN", new CacheResFastIndexBean(resUrl, resMimeType, cacheName));
                    }

                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.d(TAG, "记录索引 resUrl = " + resUrl);
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "快速索引构建完成 " + (endTime - startTime));
            } else {
                TLog.d(TAG, "fast index build finish " + (endTime - startTime));
            }

        } catch (Exception e) {
            // Read errors are logged, and lines indexed before the failure stay in the index.
            TLog.e(TAG, e);
        } finally {
            // The reader is closed on every exit path.
            IoUtils.closeSilently(fastIndexReader);
        }
    }

    /**
     * Protected access limits this reset to code in com.vivo.turbo.core and to subclasses.
     */
    protected synchronized void clearResFastIndex() {
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "清除高速索引中的全部索引 ");
        }
        mCacheResFastIndex.clear();
    }
}
