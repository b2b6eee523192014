/*
 * One index-preload entry: a URL paired with its SHA-256 string, both starting empty.
 */
package com.vivo.turbo.bean;

import android.text.TextUtils;

public class RemoteConfigIndexPreloadBean {
    public String mH5TurboPreLoadIndexUrl = "";
    public String mH5TurboPreLoadIndexSha256 = "";

    /**
     * Counts only when both strings are non-empty; TextUtils.isEmpty treats null as empty too.
     */
    public boolean isEffective() {
        return !TextUtils.isEmpty(this.mH5TurboPreLoadIndexUrl) && !TextUtils.isEmpty(this.mH5TurboPreLoadIndexSha256);
    }
}
