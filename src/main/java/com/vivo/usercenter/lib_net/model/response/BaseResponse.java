/*
 * Holds the common envelope fields for responses, filled by Gson from the JSON keys success,
 * timestamp, code and msg. The class is abstract, so concrete response types extend it.
 */
package com.vivo.usercenter.lib_net.model.response;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse {

    /**
     * Has no SerializedName and is set through setCacheKey, not by the envelope keys above.
     */
    private String mCacheKey;

    @SerializedName("success")
    private boolean mSuccess;
    @SerializedName("timestamp")
    private long mTimestamp;
    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMessage;

    public void setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getCacheKey() {
        return mCacheKey;
    }
}
