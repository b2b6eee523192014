/*
 * Derives a lower-case file extension from a URL by slicing the string, and getMimeTypeFromUrl
 * passes that extension straight to the platform MimeTypeMap lookup.
 */
package com.vivo.hloader.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {

    public static String getFileExtensionFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Strip the fragment, if present
            String filename = url.toLowerCase();
            int fragment_separated_index = filename.lastIndexOf('#');
            // Index 0 is excluded, so a URL that starts with '#' keeps it; the '?' check below
            // works the same way.
            if (fragment_separated_index > 0) {
                filename = filename.substring(0, fragment_separated_index);
            }

            // Strip query parameters, if present
            int query_separated_index = filename.lastIndexOf('?');
            if (query_separated_index > 0) {
                filename = filename.substring(0, query_separated_index);
            }

            // Get the last component of the path
            int path_separated_index = filename.lastIndexOf('/');
            if (path_separated_index >= 0) {
                filename = filename.substring(path_separated_index + 1);
            }

            // Extract the extension, if any
            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }
        return "";
    }

    public static String getMimeTypeFromUrl(String url){
        // MimeTypeMap returns null for an unknown or empty extension, so callers get null rather
        // than "".
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtensionFromUrl(url));
    }
}
