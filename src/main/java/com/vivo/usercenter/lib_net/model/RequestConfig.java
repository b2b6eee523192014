/*
 * Per-request settings read by RetrofitUtil: URL, parameters, a token flag, a mapper that turns
 * the raw ResponseBody into T, an optional error fallback, and consumers run on each mapped
 * result. The mapper can be set directly or built by setResponseType, and whichever of the two
 * setters runs last wins.
 */
package com.vivo.usercenter.lib_net.model;

import com.google.gson.Gson;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class RequestConfig<T> {

    /**
     * When non-null, RetrofitUtil turns a stream error into this function's value instead of
     * passing the error on.
     */
    private Function<Throwable, T> mOnErrorReturn;

    public Consumer<T> getCacheConsumer() {
        return mCacheConsumer;
    }

    public void setCacheConsumer(Consumer<T> cacheConsumer) {
        mCacheConsumer = cacheConsumer;
    }

    /**
     * 做请求数据的处理事件
     */
    private Consumer<T> mCacheConsumer;

    /**
     * 请求路径
     */
    private String mUrl;

    /**
     * 请求参数
     */
    private Map<String, String> mParams;

    /**
     * 返回数据
     */
    private Function<ResponseBody, T> mMapper;

    /**
     * 返回类型
     */
    private Class<?> mResponseType;

    /**
     * 是不是需要加 Token
     */
    private boolean mWithToken = false;

    /**
     * 是不是需要添加公共参数
     */
    private boolean mIsAddCommonParams = true;

    /**
     * 回调处理
     */
    private List<Consumer<T>> mDoOnNext = new ArrayList<>();

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public Map<String, String> getParams() {
        // Created on first access so callers can put parameters into the returned map without a
        // null check; a map passed to setParams is used as is.
        if (mParams == null){
            mParams = new HashMap<>();
        }
        return mParams;
    }

    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    public Class<?> getResponseType() {
        return mResponseType;
    }

    public void setResponseType(Class<?> responseType) {
        this.mResponseType = responseType;
        // Replaces any mapper set earlier with a Gson parse of the body text into responseType.
        mMapper = new Function<ResponseBody, T>() {
            @Override
            public T apply(ResponseBody responseBody) throws Throwable {
                // string() reads and consumes the body. The cast to T is unchecked, so a
                // responseType that does not match T fails only where the value is later used as
                // T.
                return (T) new Gson().fromJson(responseBody.string(), responseType);
            }
        };
    }

    public boolean isWithToken() {
        return mWithToken;
    }

    public void setWithToken(boolean withToken) {
        mWithToken = withToken;
    }

    public boolean isAddCommonParams() {
        return mIsAddCommonParams;
    }

    public void setAddCommonParams(boolean addCommonParams) {
        mIsAddCommonParams = addCommonParams;
    }


    public List<Consumer<T>> getDoOnNext() {
        return mDoOnNext;
    }

    public void addDoOnNext(Consumer<T> consumer) {
        // Duplicates by equals are skipped, so adding the same consumer twice still runs it once
        // per result; insertion order is the order they run.
        if (!mDoOnNext.contains(consumer)) {
            mDoOnNext.add(consumer);
        }
    }

    public Function<ResponseBody, T> getMapper() {
        return mMapper;
    }

    public void setMapper(Function<ResponseBody, T> mapper) {
        mMapper = mapper;
    }

    public Function<Throwable, T> getOnErrorReturn() {
        return mOnErrorReturn;
    }

    public void setOnErrorReturn(Function<Throwable, T> onErrorReturn) {
        mOnErrorReturn = onErrorReturn;
    }
}
