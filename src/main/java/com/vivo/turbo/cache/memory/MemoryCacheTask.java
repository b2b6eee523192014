/*
 * Copies one disk cache file into the shared memory cache when run. It reads the whole file with
 * IoUtils and stores the bytes under the given key. A null file, an empty key or an empty read
 * leaves the memory cache untouched, and errors are only logged.
 */
package com.vivo.turbo.cache.memory;

import android.text.TextUtils;

import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.utils.IoUtils;
import com.vivo.turbo.utils.TLog;

import java.io.File;

/**
 * {内存缓存任务}
 **/

public class MemoryCacheTask implements Runnable {

    private static final String TAG = "MemoryCacheTask";

    private File mDiskCacheFile = null;
    private String mKeyFromUrl = null;

    public MemoryCacheTask(File file, String keyFromUrl) {
        mDiskCacheFile = file;
        mKeyFromUrl = keyFromUrl;

    }

    @Override
    public void run() {
        if (mDiskCacheFile == null) {
            return;
        }
        if (TextUtils.isEmpty(mKeyFromUrl)) {
            return;
        }
        try {
            byte[] bytes = IoUtils.getBytesByFile(mDiskCacheFile);
            if (null != bytes && bytes.length > 0) {
                WebTurboConfiguration.getInstance().mMemoryCache.put(mKeyFromUrl, bytes);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }
}
