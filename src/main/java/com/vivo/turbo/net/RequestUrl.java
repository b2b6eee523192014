package com.vivo.turbo.net;

/**
 * HOST ends with "/", so endpoint paths are appended without a leading slash.
 */
public class RequestUrl {
    /**
     * Setting: the system property that replaces HOST (give it with its trailing "/").
     */
    public static final String HOST_PROPERTY = "webturbo.host";
    private static final String HOST = "https://speedup.example/";
    public static final String GET_CONGIG = HOST + "api/app/getConfig";
    public static final String GET_RES_PACK_UPDATE = HOST + "api/app/getPatch";

    /**
     * One of the urls above on the host the setting names, read on each call.
     */
    public static String url(String url) {
        return System.getProperty(HOST_PROPERTY, HOST) + url.substring(HOST.length());
    }
}
