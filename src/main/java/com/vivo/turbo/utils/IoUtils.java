/*
 * Stream helpers. closeSilently logs close failures instead of throwing them. getBytesByFile
 * copies a whole file into a byte array in 4096-byte chunks and uses closeSilently to release the
 * input stream.
 */
package com.vivo.turbo.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
    private static final String TAG = "IoUtils";

    /**
     * Closes without throwing; a null closeable is ignored.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * Reads the whole file into memory.
     */
    public static byte[] getBytesByFile(File file) throws IOException {
        InputStream in = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            in = new FileInputStream(file);
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 only at end of file, and each pass writes just the len bytes read,
            // so a short last chunk adds no stale bytes from buf.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Runs whether reading succeeds or throws. If the FileInputStream constructor fails,
            // in is still null and closeSilently skips it, while the IOException still propagates.
            closeSilently(in);
        }
    }
}
