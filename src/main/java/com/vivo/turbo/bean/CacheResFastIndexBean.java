/*
 * Value holder pairing a resource URL with its MIME type and a key derived from that URL.
 */
package com.vivo.turbo.bean;

public class CacheResFastIndexBean {
    public String mUrl = "";
    public String mMimeType = null;
    public String mKeyFromUrl = "";

    public CacheResFastIndexBean(String url, String mimeType, String keyFromUrl) {
        mUrl = url;
        mMimeType = mimeType;
        mKeyFromUrl = keyFromUrl;
    }
}
