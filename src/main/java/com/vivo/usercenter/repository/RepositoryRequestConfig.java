package com.vivo.usercenter.repository;

import com.google.gson.Gson;
import com.vivo.usercenter.constant.ResponseCode;
import com.vivo.usercenter.lib_net.model.RequestConfig;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;
import com.vivo.usercenter.utils.CommonParamsUtil;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Request config with cache settings. A cache key is appended to the URL to form the storage key.
 * One flag installs a consumer that writes responses to MMKV as JSON, and another decides whether
 * a logged-in user's data goes to an account-scoped store.
 */
public class RepositoryRequestConfig<T> extends RequestConfig<T> {
    private String mCacheKey;
    private boolean mCacheToMmkv = false;
    /**
     * Defaults to true, so a logged-in user's cache goes to a per-account store unless this is
     * turned off.
     */
    private boolean mIsCacheWithAccountKey = true;

    public String getCacheKey() {
        return mCacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.mCacheKey = cacheKey;
    }

    public boolean isCacheWithAccountKey() {
        return mIsCacheWithAccountKey;
    }

    public void setCacheWithAccountKey(boolean cacheWithAccountKey) {
        mIsCacheWithAccountKey = cacheWithAccountKey;
    }

    public boolean isCacheToMmkv() {
        return mCacheToMmkv;
    }

    public void setCacheToMmkv(boolean cacheToMmkv) {
        mCacheToMmkv = cacheToMmkv;
        if (mCacheToMmkv) {
            // The consumer is installed only when caching is enabled. It reads
            // mIsCacheWithAccountKey, the login state and getKey when a response arrives, not at
            // install time, so later changes to any of these still take effect.
            setCacheConsumer(new Consumer<T>() {
                @Override
                public void accept(T data) throws Throwable {
                    if (data != null) {
                        if (data instanceof BaseResponse) {
                            BaseResponse response = (BaseResponse) data;
                            // 账号异常，不缓存
                            if (ResponseCode.TOKEN_INVALIDATE == response.getCode()) {
                                return;
                            }
                        }
                        if (data instanceof BaseResponse) {
                            BaseResponse response = (BaseResponse) data;
                            response.getCacheKey();
                        }
                        CommonParamsUtil util = CommonParamsUtil.getInstance();
                        String mmkvId;
                        if (util.isLogin() && mIsCacheWithAccountKey) {
                            // Example: a logged-in user whose account key is "abc" gets store id
                            // "com.vivo.usercenterabc". When logged out, or when account-keyed
                            // caching is off, every user shares "com.vivo.usercenter".
                            mmkvId = "com.vivo.usercenter" + util.getAccountMmkvKey();
                        } else {
                            mmkvId = "com.vivo.usercenter";
                        }
                        Repository repository = Repository.getInstance();
                        repository.setData(mmkvId, RepositoryRequestConfig.this.getKey(), new Gson().toJson(data));
                    }
                }
            });
        }
    }

    public String getKey() {
        // Example: URL "/a" with cache key "x" gives "/ax". A null cache key appends the text
        // "null", as Java string concatenation does.
        return getUrl() + getCacheKey();
    }

    public void setKey(String key) {
        // setKey replaces the URL itself, so the next getKey returns the new value followed by the
        // cache key.
        setUrl(key);
    }
}
