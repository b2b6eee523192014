/*
 * Keeps every cached web resource directly in the directory that WebTurboConfiguration supplies,
 * with no size limit and no eviction. get only builds the File path for a name. clear deletes the
 * directory's direct children one by one.
 */
package com.vivo.turbo.cache.disc;

import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.utils.TLog;

import java.io.File;

/**
 * 无上限的磁盘缓存器，针对静态页面磁盘资源缓存的实现
 *
 **/
public class NoLimitedDiskCache implements DiskCache {

    private static final String TAG = "NoLimitedDiskCache";

    @Override
    public File getDirectory() {
        // Read from the configuration on every call, so a changed directory takes effect at once.
        return WebTurboConfiguration.getInstance().getDiskWebResCacheDir();
    }

    @Override
    public File get(String resourceName) {
        File directory = getDirectory();
        // The file is neither created nor checked, so callers must test whether it exists.
        return new File(directory, resourceName);
    }

    @Override
    public void clear() {
        try {
            File directory = getDirectory();
            if (directory.exists()) {
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file != null) {
                            if (WebTurboConfiguration.getInstance().isDebug) {
                                TLog.d(TAG, file.getAbsolutePath() + "   资源缓存文件删除");
                            }
                            // The result of the delete is ignored, and a non-empty subdirectory
                            // stays because File.delete does not recurse.
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so clearing stops at the first failure
            // without reporting it.
            TLog.e(TAG, e);
        }

    }
}
