/*
 * Sends network requests through RetrofitUtil, either one at a time or several zipped into one
 * result. Before sending, it can add a set of shared parameters to each request's map. Those
 * values come from the CommonParamsUtil singleton fetched once in the constructor, plus the
 * elapsed-realtime clock and the build's version code. The identity values are URL-encoded with
 * encodeUTF before a signature entry is taken from the map.
 */
package com.vivo.usercenter.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.usercenter.BuildConfig;
import com.vivo.usercenter.lib_net.util.RetrofitUtil;
import com.vivo.usercenter.repository.RepositoryObserver;
import com.vivo.usercenter.repository.RepositoryRequestConfig;
import com.vivo.usercenter.utils.CommonParamsUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * API 请求封装类
 */
public class NetApiManager {

    private static final String TAG = "NetApiManager";

    private final CommonParamsUtil mCommonParamsUtil;

    public NetApiManager() {
        mCommonParamsUtil = CommonParamsUtil.getInstance();
    }

    /**
     * 将基类的数据List对象传入，实现一次合并多个或同一请求
     *
     * @param zipper     zipper
     * @param observer   zipper执行结果的Observer
     * @param configList 被合并的请求配置列表
     */
    public <R> void requestZipWithList(Function<? super Object[], ? extends R> zipper,
                                       RepositoryObserver<R> observer,
                                       RepositoryRequestConfig<?>... configList) {
        VLog.i(TAG, "requestZip");
        // Each config flagged for common parameters has its map replaced before anything is handed
        // over, so all configs are prepared before RetrofitUtil starts the zipped call.
        for (RepositoryRequestConfig<?> config : configList) {
            if (config.isAddCommonParams()) {
                config.setParams(appendCommonParams(config.getParams()));
            }
        }
        RetrofitUtil.getInstance().requestZipArray(zipper, observer, configList);
    }

    /**
     * 通用请求
     *
     * @param config   request 配置
     * @param observer 数据回调
     * @param <T>      请求实体类型
     */
    public <T> void request(final RepositoryRequestConfig<T> config, RepositoryObserver<T> observer) {
        if (config.isAddCommonParams()) {
            config.setParams(appendCommonParams(config.getParams()));
        }
        Observable method = RetrofitUtil.getInstance().postObservable(config);
        RetrofitUtil.getInstance().request(method, observer);
    }

    /**
     * 拼上每个请求都需要传的参数
     */
    private Map<String, String> appendCommonParams(Map<String, String> params) {
        // A null map is replaced with a new HashMap; a non-null map is filled in place and that
        // same instance is returned, so the caller's map is changed.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("model", encodeUTF(mCommonParamsUtil.getPhoneModel()));
        params.put("elapsedtime", encodeUTF(Long.toString(SystemClock.elapsedRealtime())));
        params.put("openid", encodeUTF(mCommonParamsUtil.getOpenId()));
        params.put("vivotoken", encodeUTF(mCommonParamsUtil.getVivoToken()));
        params.put("oaid", encodeUTF(mCommonParamsUtil.getOAID()));
        params.put("aaid", encodeUTF(mCommonParamsUtil.getAAID()));
        params.put("vaid", encodeUTF(mCommonParamsUtil.getVAID()));
        // getSign receives the map as it stands here: the caller's entries plus the seven encoded
        // ones above, but none of the keys put below. Moving a put across this line changes what
        // it is given.
        params.put("s", mCommonParamsUtil.getSign(params));
        params.put("reginCode", mCommonParamsUtil.getAccountRegionCode());
        params.put("countryCode", mCommonParamsUtil.getCountryCode());
        params.put("from", mCommonParamsUtil.getFrom());
        params.put("locale", mCommonParamsUtil.getLocaleLanguage());
        params.put("verCodeInt", mCommonParamsUtil.getVerCodeInt());
        params.put("verCode", mCommonParamsUtil.getVerCode());
        params.put("pn", mCommonParamsUtil.getPackageName());
        params.put("nounce", mCommonParamsUtil.getNounce());
        params.put("appVersion", Integer.toString(BuildConfig.VERSION_CODE));

        return params;
    }

    public static String encodeUTF(String input) {
        // Null or empty input yields an empty string, and if encoding throws, the raw input is
        // returned. For example, "a b" encodes to "a+b".
        String result = "";
        if (TextUtils.isEmpty(input)) {
            return result;
        }
        try {
            result = URLEncoder.encode(input, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = input;
        }
        return result;
    }
}
