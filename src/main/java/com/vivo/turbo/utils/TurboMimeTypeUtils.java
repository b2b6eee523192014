/*
 * Maps a url to a MIME type. getExtension strips the fragment, query and directories and
 * lowercases the suffix. creatMimeType then tries the fixed web table before falling back to
 * Android's MimeTypeMap.
 */
package com.vivo.turbo.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.HashMap;

/**
 * MIME type of a web resource, from its url's file extension.
 */
public class TurboMimeTypeUtils {
    /**
     * Keys are lowercase because getExtension lowercases every extension before lookup.
     */
    private static final HashMap<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("html", "text/html");
        MIME_TYPES.put("htm", "text/html");
        MIME_TYPES.put("js", "application/javascript");
        MIME_TYPES.put("css", "text/css");
        MIME_TYPES.put("json", "application/json");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("svg", "image/svg+xml");
        MIME_TYPES.put("ico", "image/x-icon");
        MIME_TYPES.put("woff", "font/woff");
        MIME_TYPES.put("woff2", "font/woff2");
        MIME_TYPES.put("ttf", "font/ttf");
    }

    /**
     * Looks the extension up in the web types above, then in the system's MimeTypeMap. An unknown
     * extension gives null, which the WebView accepts.
     */
    public static String creatMimeType(String url) {
        String extension = getExtension(url);
        // An empty url, or a last path segment without a dot, ends here before either table is
        // consulted.
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        String mimeType = MIME_TYPES.get(extension);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * "https://a.b/x/app.min.JS?v=1#top" gives "js".
     */
    private static String getExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The fragment is cut before the query, so a '?' inside the fragment, as in "a.css#x?y",
        // never decides where the path ends.
        int index = path.indexOf('#');
        if (index >= 0) {
            path = path.substring(0, index);
        }
        index = path.indexOf('?');
        if (index >= 0) {
            path = path.substring(0, index);
        }
        path = path.substring(path.lastIndexOf('/') + 1);
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }
}
