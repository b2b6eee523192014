/*
 * Holds preloaded data bytes alongside a SHA-256 string.
 */
package com.vivo.turbo.bean;

public class IndexPreLoadResponseBean {
    public byte[] mData = null;
    public String mPreloadDataSha256 = "";

    public IndexPreLoadResponseBean() {
    }
}
