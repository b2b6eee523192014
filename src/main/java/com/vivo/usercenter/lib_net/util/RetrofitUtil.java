/*
 * Singleton that owns the OkHttpClient and the RetrofitApi service, and turns RequestConfig
 * objects into RxJava streams. getObservable and postObservable build cold Observables that map
 * the raw ResponseBody with a mapper and can substitute a value for errors. request and
 * requestZipArray subscribe them on the IO scheduler and deliver results to an HttpObserver on the
 * Android main thread. Every call passes through SecurityInterceptor and OkHttpDns, set up once in
 * the constructor.
 */
package com.vivo.usercenter.lib_net.util;

import com.google.gson.Gson;
import com.vivo.ic.VLog;
import com.vivo.usercenter.lib_net.api.RetrofitApi;
import com.vivo.usercenter.lib_net.interceptor.SecurityInterceptor;
import com.vivo.usercenter.lib_net.model.HttpObserver;
import com.vivo.usercenter.lib_net.model.RequestConfig;
import com.vivo.warnsdk.task.net.okhttp.HttpEventListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    private static final String TAG = "RetrofitUtil";

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * guarantees a single instance across threads.
     */
    private static class SingleTonHolder {
        private static final RetrofitUtil INSTANCE = new RetrofitUtil();
    }

    private OkHttpClient mOkHttpClient;
    private RetrofitApi mRetrofitApi;
    /**
     * Read once when the class loads, so setting the system property afterwards does not change
     * the built client.
     */
    private static final String BASE_URL = System.getProperty("usercenter.base.url", "https://service.example/");
    /**
     * Seconds, applied alike to the connect, read and write timeouts.
     */
    private static final int TIMEOUT = 60;

    private RetrofitUtil() {
        // 初始化okHttpClient
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new SecurityInterceptor())
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .dns(OkHttpDns.getInstance())
                .eventListenerFactory(HttpEventListener.FACTORY)
                .build();

        // 初始化retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        // 初始化retrofitService
        mRetrofitApi = retrofit.create(RetrofitApi.class);
    }

    public static RetrofitUtil getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * GET variant: mapper and onErrorReturn come from the arguments, not from requestConfig, and a
     * null onErrorReturn lets errors reach the subscriber.
     */
    public <T> Observable<T> getObservable(RequestConfig<T> requestConfig, Function<ResponseBody, T> mapper, Function<Throwable, T> onErrorReturn) {
        String url = requestConfig.getUrl();
        Map<String, String> params = requestConfig.getParams();
        Observable<T> observable;
        if (requestConfig.isWithToken()) {
            observable = mRetrofitApi.getWithToken("获取token", url, params).map(mapper);
        } else {
            observable = mRetrofitApi.getWithOutToken(url, params).map(mapper);
        }
        if (onErrorReturn != null) {
            observable = observable.onErrorReturn(onErrorReturn);
        }
        return observable;
    }

    /**
     * Order matters: map, then onErrorReturn, then doOnNext. A fallback value produced from an
     * error therefore also goes to every doOnNext consumer and to the cache consumer.
     */
    public <T> Observable<T> postObservable(RequestConfig<T> requestConfig) {
        String url = requestConfig.getUrl();
        Map<String, String> params = requestConfig.getParams();
        Function<ResponseBody, T> mapper = requestConfig.getMapper();
        Function<Throwable, T> onErrorReturn = requestConfig.getOnErrorReturn();
        Observable<T> observable;
        // Checked before any call is built, so a missing mapper fails at once rather than when the
        // stream is subscribed.
        if (mapper == null) {
            throw new IllegalArgumentException("mapper can't be null !");
        }
        observable = mRetrofitApi.postWithOutToken(url, params).map(mapper);
        if (onErrorReturn != null) {
            observable = observable.onErrorReturn(onErrorReturn);
        }
        return observable.doOnNext(new Consumer<T>() {
            @Override
            public void accept(T ret) throws Throwable {
                // Consumers run in list order, then the cache consumer if set; an exception from
                // any of them ends the stream with onError and skips the rest.
                List<Consumer<T>> list = requestConfig.getDoOnNext();
                for (Consumer<T> consumer : list) {
                    consumer.accept(ret);
                }
                Consumer<T> cacheConsumer = requestConfig.getCacheConsumer();
                if (cacheConsumer == null) {
                    return;
                }
                cacheConsumer.accept(ret);
            }
        });
    }

    public Observable<?>[] postObservable(RequestConfig<?>[] requestConfigs) {
        // Null or empty input gives null; otherwise the result holds one Observable per config in
        // the same index order.
        if (requestConfigs == null || requestConfigs.length == 0) {
            return null;
        }
        Observable<?>[] observables = new Observable[requestConfigs.length];
        for (int i = 0; i < requestConfigs.length; i++) {
            observables[i] = postObservable(requestConfigs[i]);
        }
        return observables;
    }

    /**
     * post 请求
     *
     * @param requestConfig URL 请求配置
     * @param httpObserver  请求回调处理
     */
    public <T> void postWithToken(RequestConfig<T> requestConfig, HttpObserver<T> httpObserver) {
        Observable<T> observable = postObservable(requestConfig);
        request(observable, httpObserver);
    }

    /**
     * post 请求
     *
     * @param requestConfig URL 请求配置
     * @param httpObserver  请求回调处理
     */
    public <T> void postWithOutToken(RequestConfig<T> requestConfig, HttpObserver<T> httpObserver) {
        Observable<T> observable = postObservable(requestConfig);
        request(observable, httpObserver);
    }


    private <T> Function<ResponseBody, T> createMapper(Class<T> clazz) {
        return new Function<ResponseBody, T>() {
            @Override
            public T apply(ResponseBody responseBody) throws Throwable {
                return new Gson().fromJson(responseBody.string(), clazz);
            }
        };
    }

    /**
     * 提交请求
     *
     * @param observable Observable数据
     */
    public <T> void request(Observable<T> observable, HttpObserver<T> httpObserver) {
        // subscribeOn puts the network call on the IO scheduler, and observeOn moves every
        // httpObserver callback to the main thread; nothing is sent until this subscribe.
        VLog.i(TAG, "requestInternal");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpObserver);
    }

    public <R> void requestZipArray(Function<? super Object[], ? extends R> zipper, HttpObserver<R> httpObserver, RequestConfig<?>... requestConfigs) {
        Observable<?>[] observables = postObservable(requestConfigs);
        // zipArray waits for one result from every source and passes them to zipper as an Object[]
        // in config order, so three configs give a three-element array. With delayErrors false,
        // the first error ends the whole zip.
        Observable.zipArray(zipper, false, Observable.bufferSize(), observables)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(httpObserver);
    }

}
