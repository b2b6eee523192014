/*
 * Builds analytics events and submits them through the VivoDataReport singleton. Each report path
 * first calls initOnce, which configures the SDK on first use and also serves as the analytics
 * startup initializer. It then merges the common fields with the caller's parameters and replaces
 * null or empty values with the string "null" before submitting. Trace events carry two maps,
 * pierce and non-pierce, and every pierce entry is also copied into the non-pierce map. The
 * view-id and widget overloads build their parameters and funnel into the main trace method.
 */
package com.vivo.usercenter.utils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.analytics.VivoDataReport;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;
import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.App;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.global.AppInfoAppViewModel;
import com.vivo.usercenter.constant.ReportConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报封装类
 */
public class ReportHelper {
    private static final String TAG = "ReportUtil";
    /**
     * Shared by all callers and set only after init and its settings have been applied; once it is
     * set, initOnce just returns the instance.
     */
    private static boolean sInited = false;

    /**
     * 数据上报模块只初始化一次
     */
    public static VivoDataReport initOnce() {
        VivoDataReport instance = VivoDataReport.getInstance();
        if (!sInited) {
            VLog.d(TAG, "to init ReportHelper");
            instance.init(BaseLib.getContext());
            instance.setIdentifiers(63);
            instance.enableIdTransform(true);
            sInited = true;
            VLog.i(TAG,"initOnce end");
        }
        return instance;
    }


    /**
     * Submits a delayed single event; a null constants reports nothing. Caller entries override
     * common fields on the same key, so a map with "openid"="x" replaces the account openid.
     * startTime and duration pass through unchanged.
     */
    public void reportSingleData(ReportConstants constants, String startTime, String duration, Map<String, String> map) {

        if (constants == null) {
            return;
        }
        ReportHelper.initOnce();
        Map<String, String> commonNonPierceParams = getCommonNonPierceParams();
        if (map != null) {
            commonNonPierceParams.putAll(map);
        }
        Map<String, String> nonPierceValues = overWriteParamsValues(commonNonPierceParams);
        SingleEvent event = new SingleEvent(constants.getID(), startTime, duration, nonPierceValues);
        VivoDataReport.getInstance().onSingleDelayEvent(event);

        VLog.d(TAG,
                "TraceEvent " + " " + "eventDesc:【" + constants.getDesc()
                        + "】 eventID:【" + constants.getID()
                        + "】 startTime:【" + startTime + "】 "
                        + "duration:【" + duration + "】 "
                        + "singleParams:【" + nonPierceValues + "】");

    }

    /**
     * Raw event-id variant of the main trace path: it merges parameters the same way but always
     * submits with delay and logs in a shorter format.
     */
    @Deprecated
    public void reportTraceData(@NonNull String eventId, boolean isAboutToJumpPage, boolean isInterceptPierce, HashMap<String, String> nonPierceParams, HashMap<String, String> pierceParams) {
        ReportHelper.initOnce();
        //公共穿透参数，同名会覆盖
        Map<String, String> commonPierceParams = getCommonPierceParams();
        if (pierceParams != null) { //业务参数
            commonPierceParams.putAll(pierceParams);
        }
        //公共非穿透参数，同名会覆盖
        Map<String, String> commonNonPierceParams = getCommonNonPierceParams();
        commonNonPierceParams.putAll(commonPierceParams);
        if (nonPierceParams != null) {//业务参数
            commonNonPierceParams.putAll(nonPierceParams);
        }

        Map<String, String> nonPierceValues = overWriteParamsValues(commonNonPierceParams);
        Map<String, String> pierceValues = overWriteParamsValues(commonPierceParams);


        TraceEvent event = new TraceEvent(eventId, isAboutToJumpPage ? 2 : 1, nonPierceValues);
        event.setPierceParams(pierceValues);
        event.setInterceptPierce(isInterceptPierce);

        VLog.d(TAG, "Trace\t eventId: " + eventId + "\t" + "nonPiereceParams: " + nonPierceValues + "\t pierceParams=" + pierceValues);

        VivoDataReport.getInstance().onTraceDelayEvent(event);
    }

    /**
     * Maps a clicked view id to its event constant, and several card, store and task ids share
     * HOME_PAGE_FLOOR_CONTENT_CLICK. An unlisted id leaves eventConstants null, so nothing is
     * reported. A new ReportHelper per call is enough because the instance methods keep no state.
     */
    public static void reportTraceData(int viewId, String widgetBsnm, String widgetState, String widgetGroup, String groupPos, String widgetType, String pos) {
        ReportConstants eventConstants = null;
        if (viewId == R.id.check_in_container) {
            // 首页：点击逛v币赚积分、我的：点击签到
            eventConstants = ReportConstants.CHECK_IN_CLICK;
        } else if (viewId == R.id.integral_summary
                || viewId == R.id.integral
                || viewId == R.id.v_diamonds_summary
                || viewId == R.id.v_diamonds
                || viewId == R.id.coupons
                || viewId == R.id.coupons_summary) {
            // 首页：点击优惠券、积分、V币，我的：点击积分、V币、优惠券
            eventConstants = ReportConstants.POINT_DIAMONDS_COUPONS_CLICK;
        } else if (viewId == R.id.user_card_privileges) {
            eventConstants = ReportConstants.USER_CARD_PRIVILEGES_CLICK;
        } else if (viewId == R.id.navigation_item_container) {
            eventConstants = ReportConstants.NAVIGATION_ITEM_CLICK;
        } else if (viewId == R.id.area_card_small_left
                || viewId == R.id.area_card_small_right
                || viewId == R.id.area_card_big) {
            eventConstants = ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK;
        } else if (viewId == R.id.item_store_container) {
            eventConstants = ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK;
        } else if (viewId == R.id.item_page_task_button) {
            eventConstants = ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK;
        }
        if (eventConstants != null) {
            new ReportHelper().reportTraceData(eventConstants,
                    widgetBsnm, widgetState, widgetGroup,
                    groupPos, widgetType, pos);
        }
    }

    /**
     * Puts the six widget fields into a non-pierce map, with null or empty values turned into
     * "null", and submits a delayed trace event with no pierce params. For example, a null
     * widgetState is sent as "widget_state"="null".
     */
    public void reportTraceData(ReportConstants eventConstants,
                                String widgetBsnm,
                                String widgetState,
                                String widgetGroup,
                                String groupPos,
                                String widgetType,
                                String pos) {
        HashMap<String, String> nonPierceParams = new HashMap<>();
        nonPierceParams.put("widget_bsnm", requireNotNon(widgetBsnm));
        nonPierceParams.put("widget_state", requireNotNon(widgetState));
        nonPierceParams.put("widget_group", requireNotNon(widgetGroup));
        nonPierceParams.put("group_pos", requireNotNon(groupPos));
        nonPierceParams.put("widget_type", requireNotNon(widgetType));
        nonPierceParams.put("pos", requireNotNon(pos));
        reportTraceData(eventConstants, nonPierceParams);
    }

    /**
     * The other five widget fields are passed null, so they are recorded as "null".
     */
    public void reportTraceData(ReportConstants eventConstants, String widgetBsnm) {
        reportTraceData(eventConstants, widgetBsnm, null, null, null, null, null);
    }

    /**
     * Only null and "" become the literal "null"; any other string, including whitespace, is
     * returned unchanged.
     */
    private String requireNotNon(String value) {
        return TextUtils.isEmpty(value) ? "null" : value;
    }

    /**
     * Defaults to the delayed path with no page jump, no pierce interception and no pierce params.
     */
    public void reportTraceData(ReportConstants eventConstants, HashMap<String, String> nonPierceParams) {
        reportTraceData(false, eventConstants, nonPierceParams);
    }

    public void reportTraceData(boolean immediately, ReportConstants eventConstants, HashMap<String, String> nonPierceParams) {
        reportTraceData(immediately, eventConstants, false, false, nonPierceParams, null);
    }

    /**
     * All other trace overloads except the raw event-id one end here; a null eventConstants
     * reports nothing.
     */
    public void reportTraceData(boolean immediately, ReportConstants eventConstants, boolean isAboutToJumpPage, boolean isInterceptPierce, HashMap<String, String> nonPierceParams, HashMap<String, String> pierceParams) {
        if (eventConstants == null) {
            return;
        }
        ReportHelper.initOnce();
        //公共穿透参数，同名会覆盖
        Map<String, String> commonPierceParams = getCommonPierceParams();
        // The merge order sets precedence. Business pierce params override common pierce params.
        // In the non-pierce map, common fields lose to pierce values, which lose to business
        // non-pierce values. For example, pierce "openid"="a" with non-pierce "openid"="b" gives
        // "a" in the pierce map and "b" in the non-pierce map.
        if (pierceParams != null) { //业务参数
            commonPierceParams.putAll(pierceParams);
        }
        //公共非穿透参数，同名会覆盖
        Map<String, String> commonNonPierceParams = getCommonNonPierceParams();
        commonNonPierceParams.putAll(commonPierceParams);
        if (nonPierceParams != null) {//业务参数
            commonNonPierceParams.putAll(nonPierceParams);
        }
        // Both maps are cleaned in place and returned as they are, so nonPierceValues is the same
        // object as commonNonPierceParams.
        Map<String, String> nonPierceValues = overWriteParamsValues(commonNonPierceParams);
        Map<String, String> pierceValues = overWriteParamsValues(commonPierceParams);

        // The type argument is 2 when the event precedes a page jump and 1 otherwise.
        TraceEvent event = new TraceEvent(eventConstants.getID(), isAboutToJumpPage ? 2 : 1, nonPierceValues);
        event.setPierceParams(pierceValues);
        event.setInterceptPierce(isInterceptPierce);

        VLog.d(TAG,
                "TraceEvent " + " " + "eventDesc:【" + eventConstants.getDesc()
                        + "】 eventID:【" + eventConstants.getID()
                        + "】 jump:【" + isAboutToJumpPage + "】 "
                        + "land:【" + isInterceptPierce + "】 "
                        + "nonPierceParams:【" + nonPierceValues + "】 "
                        + "pierceParams:【" + pierceValues + "】");

        if (immediately) { //即时上报
            VivoDataReport.getInstance().onTraceImediateEvent(event);
        } else {
            VivoDataReport.getInstance().onTraceDelayEvent(event);
        }
    }

    /**
     * A new empty map on each call, so callers can add entries without affecting later events.
     */
    private HashMap<String, String> getCommonPierceParams() {
        return new HashMap<>();
    }

    /**
     * Built anew for each event. openid, romVersion and fromdetail fall back to "null" when null
     * or empty, package is fixed, and brand comes from Build.BRAND.
     */
    private HashMap<String, String> getCommonNonPierceParams() {
        HashMap<String, String> nonePierceParams = new HashMap<>();
        CommonParamsUtil instance = CommonParamsUtil.getInstance();
        String openId = instance.getOpenId();
        if (!TextUtils.isEmpty(openId)) {
            nonePierceParams.put("openid", openId);
        } else {
            nonePierceParams.put("openid", "null");
        }
        String romVersion = instance.getRomVersion();
        if (!TextUtils.isEmpty(romVersion)) {
            nonePierceParams.put("romVersion", romVersion);
        } else {
            nonePierceParams.put("romVersion", "null");
        }
        // Read from the app-scope view model on every call, so each event carries the value
        // current at report time.
        String fromDetail = App.getInstance().getAppScopeViewModel(AppInfoAppViewModel.class).getFromDetail();
        if (!TextUtils.isEmpty(fromDetail)) {
            nonePierceParams.put("fromdetail", fromDetail);
        } else {
            nonePierceParams.put("fromdetail", "null");
        }
        nonePierceParams.put("package", "com.vivo.usercenter");
        nonePierceParams.put("brand", Build.BRAND);
        return nonePierceParams;
    }

    /**
     * 属性值不能为null,不能为空字符串,否则上报失败
     */
    private Map<String, String> overWriteParamsValues(Map<String, String> map) {
        // Using put on an existing key only replaces its value, which is not a structural change
        // to a HashMap, so the iteration is not disturbed; every caller here passes a HashMap.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                map.put(entry.getKey(), "null");
            }
        }
        return map;
    }
}
