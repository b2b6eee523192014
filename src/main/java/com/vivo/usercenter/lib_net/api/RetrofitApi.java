package com.vivo.usercenter.lib_net.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitApi {
    /**
     * post 请求
     *
     * @param url     请求路径
     * @param paramsMap 请求参数
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postWithOutToken(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * get 请求
     *
     * @param url 请求路径
     * @param paramsMap 请求参数
     */
    @GET("{url}")
    Observable<ResponseBody> getWithOutToken(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, String> paramsMap);


    /**
     * post 请求
     *
     * @param url     请求路径
     * @param paramsMap 请求参数
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postWithToken(@Header("access_token") String token, @Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * get 请求
     *
     * @param url 请求路径
     * @param paramsMap 请求参数
     */
    @GET("{url}")
    Observable<ResponseBody> getWithToken(@Header("access_token") String token, @Path(value = "url", encoded = true) String url, @QueryMap Map<String, String> paramsMap);
}
