package com.vivo.turbo.net;

/**
 * HOST ends with "/", so endpoint paths are appended without a leading slash.
 */
public class RequestUrl {
    private static final String HOST = "https://speedup.example/";
    public static final String GET_CONGIG = HOST + "api/app/getConfig";
    public static final String GET_RES_PACK_UPDATE = HOST + "api/app/getPatch";
}
