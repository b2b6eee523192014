/*
 * Builds relative request paths at class load by joining private prefixes with endpoint suffixes;
 * the results have no host and no leading slash. Every prefix ends in a slash, so each suffix is
 * appended without one.
 */
package com.vivo.usercenter.constant;

public class RequestUrl {
    /**
     * base url
     */
    private static final String V60 = "v60/";

    private static final String V60S2 = "v60s2/";

    private static final String APP_API = "app/api/";

    /**
     * SYSTEM, CONFIG, WELFARE and MEMBER all begin with the APP_API text but spell it out rather
     * than concatenating APP_API.
     */
    private static final String SYSTEM = "app/api/system/";

    private static final String CONFIG = "app/api/config/";

    private static final String WELFARE = "app/api/welfare/";

    private static final String MEMBER = "app/api/member/";

    /**
     * The v60 and v60s2 activity prefixes differ only in the version segment, so one suffix under
     * each yields two paths differing in that segment alone.
     */
    private static final String ACTIVITY_V60 = "app/api/v60/activity/";

    private static final String ACTIVITY_V60S2 = "app/api/v60s2/activity/";

    private static final String USER_INFO_CARD = "app/api/v60/userInfoCard/";

    private static final String TASK = "app/api/task/";

    /**
     * FLOOR_CONFIGURE adds a further api/v2 level below this prefix, giving
     * app/api/decorate/api/v2/floor/configure/query.
     */
    private static final String DECORATE = "app/api/decorate/";

    /**
     * 首页-楼层配置
     */
    public static final String FLOOR_CONFIGURE = DECORATE + "api/v2/floor/configure/query";

    /**
     * 首页-导航栏
     */
    public static final String NAVIGATION = APP_API + "navigation/query";

    /**
     * 首页-无名小推荐位称号
     */
    public static final String AREA_CARD = APP_API + "area/card/query";

    /**
     * 首页-会员专享
     */
    public static final String STORE = APP_API + "store/query";

    /**
     * 首页-专享特权
     */
    public static final String COUPON = APP_API + "coupon/query";

    /**
     * 首页-Banner广告轮播通用接口
     */
    public static final String BANNER_LIST = APP_API + "banner/list/query";

    /**
     * 签到任务
     */
    public static final String TASK_FLOOR = TASK + "floor/query";

    /**
     * 任务列表
     */
    public static final String TASK_LIST = TASK + "list/query";

    /**
     * 任务-任务完成领取积分
     */
    public static final String TASK_RECEIVE_POINT = TASK + "receive";

    /**
     * 任务-积分运营-可做任务列表
     */
    public static final String TASK_RECEIVE_OPERATION = TASK + "receive/operation";

    /**
     * 首页-头部
     */
    public static final String MEMBER_HEADER = MEMBER + "header/query";

    /**
     * 首页-会员中心
     */
    public static final String MEMBER_CENTER = MEMBER + "center/query";

    /**
     * 紧张式福利接口
     */
    public static final String WELFARE_LIMIT = WELFARE + "limit/query";

    /**
     * 普惠式福利接口
     */
    public static final String WELFARE_COMMON = WELFARE + "common/query";

    /**
     * 用户卡片-基础信息
     */
    public static final String USER_INFO_CARD_BASIC = USER_INFO_CARD + "info";

    /**
     * 用户卡片-成就
     */
    public static final String USER_INFO_CARD_ACHIEVEMENT = USER_INFO_CARD + "achievement/info";

    /**
     * 楼层配置信息
     */
    public static final String DECORATE_HAS_NEW = DECORATE + "has-new";

    /**
     * 获取领取积分任务弹窗
     */
    public static final String ACTIVITY_NOTICE_POINT = ACTIVITY_V60 + "notice/point/query";

    /**
     * 活动详情和活动公告
     */
    public static final String ACTIVITY_DETAIL = ACTIVITY_V60 + "detailsAndNotice/query";
    /**
     * Example: ACTIVITY_V60 plus this suffix gives app/api/v60/activity/detailsAndNotice/query,
     * the same string as ACTIVITY_DETAIL; being compile-time constants, equal values are interned
     * to the same object.
     */
    public static final String ACTIVITY_DETAILS_NOTICE = ACTIVITY_V60 + "detailsAndNotice/query";
    public static final String ACTIVITY_DETAILS_NOTICE_V60S2 = ACTIVITY_V60S2 + "detailsAndNotice/query";
    /**
     * Holds the same value as ACTIVITY_DETAILS_NOTICE_V60S2,
     * app/api/v60s2/activity/detailsAndNotice/query.
     */
    public static final String ACTIVITY_DETAIL_V60S2 = ACTIVITY_V60S2 + "detailsAndNotice/query";

    public static final String ACTIVITY_POINT_NOT_ENOUGH = ACTIVITY_V60 + "guide/pointNotEnough/query";

    public static final String SYSTEM_PARAMS = SYSTEM + "params/query";

    public static final String SYSTEM_TEST_COOKIE = SYSTEM + "testcookie/create";

    /**
     * CONFIG_LIST and CONFIG_FIND end without a query segment, unlike most paths here.
     */
    public static final String CONFIG_LIST = CONFIG + "list";

    public static final String CONFIG_FIND = CONFIG + "find";
}
