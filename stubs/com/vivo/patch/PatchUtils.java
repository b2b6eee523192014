// Stand-in for the vendor patch library com.vivo.patch.PatchUtils (vendor SDK, not available; the
// original runs bspatch in native code): applies a bsdiff patch with the Java bspatch of
// io.sigpipe:jbsdiff.
package com.vivo.patch;

import io.sigpipe.jbsdiff.Patch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public final class PatchUtils {

    private PatchUtils() {
    }

    /**
     * Writes to newPath the file that the bsdiff patch at patchPath makes of the file at oldPath.
     * Returns 0 on success, 1 when the files cannot be read or the patch does not apply (newPath
     * is then left untouched).
     */
    public static int bspatch(String oldPath, String newPath, String patchPath) {
        try {
            byte[] oldBytes = Files.readAllBytes(new File(oldPath).toPath());
            byte[] patchBytes = Files.readAllBytes(new File(patchPath).toPath());
            ByteArrayOutputStream newBytes = new ByteArrayOutputStream();
            Patch.patch(oldBytes, patchBytes, newBytes);
            OutputStream out = new FileOutputStream(newPath);
            try {
                newBytes.writeTo(out);
            } finally {
                out.close();
            }
            return 0;
        } catch (Exception e) {
            android.util.Log.e("PatchUtils", "bspatch failed", e);
            return 1;
        }
    }
}
