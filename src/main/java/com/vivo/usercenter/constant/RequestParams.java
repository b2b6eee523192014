/*
 * Holds request parameter key names: the COMMON_ keys form a shared set of device, locale, version
 * and token fields, and the rest name per-request fields such as task, topic, floor and business
 * codes. Each value is the literal key text, spelling and letter case included, such as nounce and
 * reginCode, so renaming a constant is harmless but changing a value changes the key.
 */
package com.vivo.usercenter.constant;

public class RequestParams {
    public static final String COMMON_AAID = "aaid";

    public static final String COMMON_FROM = "from";

    public static final String COMMON_LOCALE = "locale";

    public static final String COMMON_MODEL = "model";

    public static final String COMMON_OAID = "oaid";

    public static final String COMMON_OPENID = "openid";

    public static final String COMMON_PN = "pn";

    public static final String COMMON_S = "s";

    public static final String COMMON_VAID = "vaid";

    public static final String COMMON_ELAPSEDTIME = "elapsedtime";

    public static final String COMMON_NOUNCE = "nounce";

    public static final String COMMON_APP_VERSION = "appVersion";

    public static final String COMMON_COUNTRYCODE = "countryCode";

    public static final String COMMON_REGINCODE = "reginCode";

    public static final String COMMON_VERCODE = "verCode";

    public static final String COMMON_VERCODEINT = "verCodeInt";

    public static final String COMMON_VIVOTOKEN = "vivotoken";

    public static final String TOPIC_ID = "topicId";

    public static final String TASK_ID = "taskId";

    /**
     * The key ends in upper-case NO, unlike the other camel-case keys.
     */
    public static final String FLOOR_NO = "floorNO";

    public static final String EVENT_KEY = "eventKey";

    public static final String FLOOR_TYPE = "floorType";

    public static final String LATEST_TIME = "latestTime";

    public static final String BUSINESS_CODE = "businessCode";

    public static final String TASK_SOURCE = "taskSource";
}
