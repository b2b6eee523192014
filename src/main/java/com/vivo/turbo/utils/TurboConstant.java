/*
 * Shared constants for the turbo code: HTTP header names, timeouts and delays, cache directory and
 * file names, response status values and message keys.
 */
package com.vivo.turbo.utils;

public class TurboConstant {
    public static final String COOKIE = "Cookie";
    public static final String REFERER = "Referer";
    public static final String USER_AGENT = "User-Agent";

    /**
     * These are seconds written times 1000: 10,000 for connect and 30,000 for request.
     */
    public static final int OKHTTP_DEFAULT_CONNET_TIMEOUT = 10 * 1000;
    public static final int OKHTTP_DEFAULT_REQ_TIMEOUT = 30 * 1000;

    public static final long START_MAX_DELAY = 3 * 1000L;

    public static final String UTF_8 = "UTF-8";
    public static final String TEMP_POSTFIX = "*temp";


    public static final String DEFAULT_WEBRES_ROOT_DIR = "webturbores";
    public static final String DEFAULT_WEBRES_PACK_DIR = "respack";
    public static final String DEFAULT_WEBRES_FILE_DIR = "rescache";
    public static final String DEFAULT_WEBRES_ASSERT_FILE_NAME = "webturbores.zip";
    public static final String RES_LIST_FILE_NAME = "reslist";


    public static final int SYNLOAD_TIME_SLEEP_TIME   = 2;
    public static final int SYNLOAD_TIME_WAIT_TIME    = 600;

    /**
     * 5*60*1000 = 300,000, which is five minutes counted in milliseconds.
     */
    public static final int MIN_TIMING_DELAY = 5*60*1000;

    public static final long SYCLOAD_VAILD_TIME = 5*1000L;

    /**
     * 1024*1024*10 = 10,485,760, which is 10 MiB when counted in bytes.
     */
    public static final int MAX_MEMORY_SIZE = 1024*1024*10;

    /**
     * 200 is the HTTP OK status code, and STATUS_MSG supplies the reason text that goes with it.
     */
    public static final int STATUS_CODE_SUCCESS = 200;
    public static final String STATUS_MSG       = "FROM CACHE";

    public static final String  TAG_PIX            = "H5TRURBO_";

    public static final String MESSAGE_TYPR          = "turbo_type";
    public static final String MESSAGE_TYPR_TURBO    = "turbo";

    public static final String MESSAGE_STATUS                    = "turbo_status";
    public static final int    MESSAGE_STATUS_UPDATE             = 100;
    public static final int    MESSAGE_STATUS_CLOSE_FOREVER      = 300;

}
