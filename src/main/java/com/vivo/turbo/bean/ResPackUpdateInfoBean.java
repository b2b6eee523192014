/*
 * Describes a resource-pack update as a status code plus the URLs and hashes a patch or full
 * download needs. isValid checks that the fields required by the status are present.
 */
package com.vivo.turbo.bean;

import android.text.TextUtils;

public class ResPackUpdateInfoBean {
    public static final int EMPTY_UPDATE = 5;
    public static final int FULL_UPDATE = 4;
    public static final int NEED_UPDATE = 2;
    public static final int NO_UPDATE = 1;
    public int mUpdateStatus = 0;
    public String mPatchSha256 = "";
    public String mPatchDownloadUrl = "";
    public String mFullDownloadUrl = "";
    public String mNewPackSha256 = "";
    public String mOldPackSha256 = "";

    /**
     * Callers should note the argument order: the old hash comes before the new hash and the full
     * download URL comes last.
     */
    public ResPackUpdateInfoBean(int updateStatus, String patchSha256, String patchDownloadUrl, String oldPackSha256, String newPackSha256, String fullDownloadUrl) {
        mUpdateStatus = updateStatus;
        mPatchSha256 = patchSha256;
        mPatchDownloadUrl = patchDownloadUrl;
        mOldPackSha256 = oldPackSha256;
        mNewPackSha256 = newPackSha256;
        mFullDownloadUrl = fullDownloadUrl;
    }

    /**
     * NEED_UPDATE needs the patch hash, patch URL and both pack hashes; FULL_UPDATE needs the full
     * URL and new pack hash. Every other status, including NO_UPDATE, EMPTY_UPDATE and the default
     * 0, is valid with no fields, so status 4 with an empty new hash gives false.
     */
    public boolean isValid() {
        boolean bResult = false;
        if (mUpdateStatus != NEED_UPDATE) {
            if (mUpdateStatus != FULL_UPDATE) {
                bResult = true;
            } else if (!TextUtils.isEmpty(mFullDownloadUrl) && !TextUtils.isEmpty(mNewPackSha256)) {
                bResult = true;
            }
            return bResult;
        }
        if (!(TextUtils.isEmpty(mPatchSha256) || TextUtils.isEmpty(mPatchDownloadUrl) || TextUtils.isEmpty(mOldPackSha256))) {
            if (!TextUtils.isEmpty(mNewPackSha256)) {
                bResult = true;
            }
        }
        return bResult;
    }
}
