/*
 * OkHttp interceptor that wraps each call in SecurityWrapper. A form-encoded request body is
 * rebuilt from SecurityWrapper.toSecurityMap of its fields, and other bodies are sent as they are.
 * Every response body is read in full and replaced by SecurityWrapper.decryptData of its text.
 */
package com.vivo.usercenter.lib_net.interceptor;

import com.vivo.usercenter.architecture.utils.SecurityWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SecurityInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        RequestBody requestBody = request.body();
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (requestBody != null) {
            requestBody.contentType();
        }
        if (requestBody instanceof FormBody) {
            FormBody body = (FormBody) requestBody;
            // Copying into a HashMap drops field order and keeps only the last value of a repeated
            // name, so fields a=1 and a=2 reach toSecurityMap as a=2 alone.
            Map<String, String> bodyMap = new HashMap<>();
            for (int i = 0; i < body.size(); i++) {
                bodyMap.put(body.name(i), body.value(i));
            }
            Map<String, String> newQueryParameters = SecurityWrapper.toSecurityMap(bodyMap);
            Set<Entry<String, String>> newParameterSet = newQueryParameters.entrySet();
            for (Entry<String, String> newParameter : newParameterSet) {
                formBuilder.add(newParameter.getKey(), newParameter.getValue());
            }
            // Keeps the original HTTP method and swaps only the body.
            builder.method(request.method(), formBuilder.build());
        }
        Response response = chain.proceed(builder.build());
        ResponseBody ret = response.body();
        MediaType mediaType1 = ret.contentType();
        // string() consumes the body, so it is replaced below by a new body built from the
        // decrypted text and the content type read just before.
        String body_str = ret.string();
        String responseBody = SecurityWrapper.decryptData(body_str);
        return response.newBuilder().body(ResponseBody.create(mediaType1, responseBody)).build();
    }
}
