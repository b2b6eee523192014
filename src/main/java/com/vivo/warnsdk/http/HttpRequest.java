/*
 * Builds one request from the constructor's common parameters and headers merged with the per-call
 * ones. It sends the request with HttpURLConnection and reads the status and body, then closes the
 * connection. The callback runs last, on the same thread, whether or not the request succeeded.
 */
package com.vivo.warnsdk.http;

import android.content.Context;
import android.net.Uri;

import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A blocking HTTP request on the calling thread; the callback gets the status and body. Headers
 * and parameters given at construction go with every request.
 */
public class HttpRequest {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    /**
     * Kept as passed in, without copying, and merged into every request.
     */
    private final Map<String, String> mCommonHeaders;
    private final Map<String, String> mCommonParams;

    public HttpRequest(Context context, Map<String, String> commonHeaders, Map<String, String> commonParams) {
        mCommonHeaders = commonHeaders;
        mCommonParams = commonParams;
    }

    /**
     * @param timeoutSeconds connect and read timeout
     * @param method         METHOD_GET sends the parameters in the query, METHOD_POST as a form body
     */
    public void sendRequest(String url, Map<String, String> headers, Map<String, String> params,
                            int timeoutSeconds, int method, Object tag, HttpCallback callback) {
        Map<String, String> allParams = new HashMap<>();
        if (mCommonParams != null) {
            allParams.putAll(mCommonParams);
        }
        if (params != null) {
            // Per-call parameters are added after the common ones, so a per-call value replaces a
            // common value with the same key.
            allParams.putAll(params);
        }
        Uri.Builder query = new Uri.Builder();
        for (Map.Entry<String, String> entry : allParams.entrySet()) {
            // A null value is sent as an empty one: key a with null becomes "a=".
            query.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        String encoded = query.build().getEncodedQuery();
        // With no parameters at all, the built query is null and is treated as empty.
        if (encoded == null) {
            encoded = "";
        }
        int code = -1;
        String body = null;
        HttpURLConnection connection = null;
        try {
            String target = url;
            if (method == METHOD_GET && encoded.length() > 0) {
                // Appends with "&" when the URL already carries a query, otherwise with "?".
                target = url + (url.contains("?") ? "&" : "?") + encoded;
            }
            connection = (HttpURLConnection) new URL(target).openConnection();
            // Seconds are converted to milliseconds. A value of 0 means no timeout for
            // HttpURLConnection.
            connection.setConnectTimeout(timeoutSeconds * 1000);
            connection.setReadTimeout(timeoutSeconds * 1000);
            connection.setRequestMethod(method == METHOD_POST ? "POST" : "GET");
            setHeaders(connection, mCommonHeaders);
            // Per-call headers come after the common ones, so for a shared name the per-call value
            // wins.
            setHeaders(connection, headers);
            if (method == METHOD_POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                // POST sends the same encoded string that GET would put in the query.
                out.write(encoded.getBytes("UTF-8"));
                CommonUtil.closeQuietly(out);
            }
            code = connection.getResponseCode();
            // Statuses of 400 and above read the error stream, which may be null; a null stream
            // gives an empty body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            body = in == null ? "" : read(in);
        } catch (Exception e) {
            // A failure before the status arrives leaves code -1 and body null. A failure while
            // reading the body keeps the status but leaves body null.
            LogX.e("HttpRequest", "request " + url + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callback != null) {
            // Runs after the connection has been closed, including after a failure.
            callback.onResponse(this, tag, code, body);
        }
    }

    private static void setHeaders(HttpURLConnection connection, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // setRequestProperty replaces any earlier value for the same key.
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // Closes the stream even when reading throws.
            CommonUtil.closeQuietly(in);
        }
    }
}
