package com.vivo.warnsdk.http;

public interface HttpCallback {
    /**
     * @param code     the HTTP status, or -1 when no response came
     * @param response the response body, or null when no response came
     */
    void onResponse(HttpRequest request, Object tag, int code, String response);
}
