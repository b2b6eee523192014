/*
 * Sends analytics events through VivoTracker once the user has granted privacy consent. initOnce
 * configures the tracker and sets the shared static sInited flag. Each reporting method checks
 * that flag first; if it is unset, the method only attempts initialization and the current event
 * is not sent. The reportTraceData overloads pass from a view id or a constant down to the
 * six-argument variant. That variant merges common, pierce and caller parameters, turns empty
 * values into the text "null", and queues the event as immediate or delayed. reportSingleData
 * follows the same pattern for single events.
 */
package com.vivo.usercenter.help;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.analytics.VivoTracker;
import com.vivo.analytics.config.AppIdConfig;
import com.vivo.analytics.config.GlobalConfig;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;
import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.App;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.global.AppInfoAppViewModel;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.utils.CommonParamsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 数据上报
 */
public class ReportHelper {
    private static final String TAG = "ReportHelper";
    /**
     * Static and shared by all instances. It is set only after the tracker is fully configured, so
     * a refused or failed init leaves it false and the next report tries again.
     */
    private static boolean sInited = false;

    public static void initOnce() {
        try {
            VLog.d(TAG, "to init ReportHelper");
            // Consent is read from MMKV on each call with false as the default. Until that flag is
            // stored, nothing is initialized and sInited stays false.
            boolean hasPrivacyPermissions =
                    Repository.getInstance().getBoolFromMmkv("have_privacy_permissions",false);
            if (!hasPrivacyPermissions) {
                VLog.i(TAG, "hasPrivacyPermissions=" + hasPrivacyPermissions);
                return;
            }
            if (sInited) {
                VLog.i(TAG, "sInited=" + sInited);
                return;
            }
            // The tracker must be initialized before the global and app-id configuration calls.
            // Reporting stays enabled even when the network is unavailable.
            VivoTracker.init(BaseLib.getContext());
            VivoTracker.setGlobalConfig(new GlobalConfig.Builder()
                    .setReportEnableWhenNetworkUnavailable(true)
                    .setReportEnable(true)
                    .build());
            VivoTracker.setAppIdConfig(
                    new AppIdConfig.Builder()
                            .setIdentifiers(56)
                            .build());
            // Set last, so if any tracker call above throws, the catch logs it and initialization
            // is attempted again on the next report.
            sInited = true;
            VLog.i(TAG,"initOnce end");
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
    }

    /**
     * 单条埋点上报
     */
    public void reportSingleData(ReportConstants reportConstants, String startTime, String duration, Map<String, String> singleParams) {
        if (reportConstants == null) {
            return;
        }
        // When the tracker is not initialized yet, this call only triggers initOnce and returns,
        // so this event is not sent even if init succeeds.
        if (!sInited) {
            initOnce();
            return;
        }
        // Caller entries override the common keys when they collide. For example, a caller
        // "openid" value replaces the one from getCommonNonPierceParams.
        Map<String, String> nonPierceParams = getCommonNonPierceParams();
        if(singleParams != null) {
            nonPierceParams.putAll(singleParams);
        }
        // Runs after merging so that empty values supplied by the caller also become "null".
        nonPierceParams = overWriteParamsValues(nonPierceParams);
        SingleEvent singleEvent = new SingleEvent(reportConstants.getID(), startTime, duration, nonPierceParams);
        VivoTracker.onDelayEvent(singleEvent);
        VLog.d(TAG, "TraceEvent " + " eventDesc:【" + reportConstants.getDesc() + "】"
                + " eventID:【" + reportConstants.getID() + "】"
                + " startTime:【" + startTime + "】"
                + " duration:【" + duration + "】"
                + " singleParams:【" + nonPierceParams + "】");
    }

    /**
     * @param eventId id
     * @param nonPierce 非穿透参数
     * @param pierce 穿透参数
     */
    @Deprecated
    public void reportTraceData(String eventId, boolean isAboutToJumpPage, boolean isInterceptPierce, HashMap<String,String> nonPierce, HashMap<String,String> pierce) {
        // Same merge as the constant-based variant, but it takes a raw event id and always queues
        // the event as delayed.
        if (!sInited) {
            initOnce();
            return;
        }
        Map<String, String> pierceParams = getCommonPierceParams();
        if(pierce != null) {
            pierceParams.putAll(pierce);
        }
        Map<String, String> nonPierceParams = getCommonNonPierceParams();
        nonPierceParams.putAll(pierceParams);
        if(nonPierce != null) {
            nonPierceParams.putAll(nonPierce);
        }
        nonPierceParams = overWriteParamsValues(nonPierceParams);
        pierceParams = overWriteParamsValues(pierceParams);
        TraceEvent traceEvent = new TraceEvent(eventId,
                isAboutToJumpPage ? 2 : 1, nonPierceParams);
        traceEvent.setPierceParams(pierceParams);
        traceEvent.setInterceptPierce(isInterceptPierce);
        VLog.d(TAG, "Trace\t eventId: " + eventId + "\tnonPiereceParams: " + nonPierceParams + "\t pierceParams=" + pierceParams);
        VivoTracker.onDelayEvent(traceEvent);
    }

    /**
     * Maps a clicked view id to its report constant. Several card and list ids share
     * HOME_PAGE_FLOOR_CONTENT_CLICK. An id not listed leaves rc null, so nothing is reported.
     */
    public void reportTraceData(int id,String widgetBsnm,String widgetState,String widgetGroup,String groupPos,String widgetType,String pos){
        ReportConstants rc = null;
        if(id == R.id.check_in_container){
            rc = ReportConstants.CHECK_IN_CLICK;
        }else if(id == R.id.integral
                || id == R.id.integral_summary
                || id == R.id.v_diamonds
                || id == R.id.v_diamonds_summary
                || id == R.id.coupons
                || id == R.id.coupons_summary){
            rc = ReportConstants.POINT_DIAMONDS_COUPONS_CLICK;
        }else if(id == R.id.user_card_privileges){
            rc = ReportConstants.USER_CARD_PRIVILEGES_CLICK;
        }else if(id == R.id.navigation_item_container){
            rc = ReportConstants.NAVIGATION_ITEM_CLICK;
        }else if(id == R.id.area_card_small_left
                || id == R.id.area_card_small_right
                || id == R.id.area_card_big){
            rc = ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK;
        }else if(id == R.id.item_store_container){
            rc = ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK;
        }else if(id == R.id.item_page_task_button){
            rc = ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK;
        }
        if(null != rc){
            reportTraceData(rc,widgetBsnm,widgetState,widgetGroup,groupPos,widgetType,pos);
        }

    }

    public void reportTraceData(ReportConstants reportConstants,String widgetBsnm,String widgetState,String widgetGroup,String groupPos,String widgetType,String pos) {
        // All six widget keys are always present, and null or empty arguments are stored as
        // "null". For example, reportTraceData(rc, "banner") yields widget_bsnm="banner" and
        // widget_state="null".
        HashMap<String,String> map = new HashMap<>();
        map.put("widget_bsnm",requireNotNon(widgetBsnm));
        map.put("widget_state",requireNotNon(widgetState));
        map.put("widget_group",requireNotNon(widgetGroup));
        map.put("group_pos",requireNotNon(groupPos));
        map.put("widget_type",requireNotNon(widgetType));
        map.put("pos",requireNotNon(pos));
        reportTraceData(reportConstants,map);
    }

    public void reportTraceData(ReportConstants reportConstants,String widgetBsnm) {
        // Only widget_bsnm is given; the other five widget keys become "null" through
        // requireNotNon.
        reportTraceData(reportConstants,widgetBsnm,null,null,null,null,null);
    }

    /**
     * Returns the literal text "null" for null or empty input, so the key still carries a value.
     */
    private String requireNotNon(String input){
        return TextUtils.isEmpty(input)? "null" : input;
    }

    public void reportTraceData(ReportConstants reportConstants, HashMap<String,String> nonPierce) {
        // Defaults to delayed reporting.
        boolean isImmediate = false;
        reportTraceData(isImmediate,reportConstants,nonPierce);
    }

    public void reportTraceData(boolean isImmediate,ReportConstants reportConstants, HashMap<String,String> nonPierce) {
        boolean isAboutToJumpPage = false;
        boolean isInterceptPierce = false;
        // With no pierce parameters, pierceParams ends up as just the empty common set.
        HashMap<String,String> pierce = null;
        reportTraceData(isImmediate,reportConstants,isAboutToJumpPage, isInterceptPierce, nonPierce,pierce);
    }

    /**
     * 规范埋点上报入口，通过常量类id获取，减少string的书写
     * @param reportConstants id
     * @param nonPierce 非穿透参数
     * @param pierce 穿透参数
     */
    public void reportTraceData(boolean isImmediate,ReportConstants reportConstants, boolean isAboutToJumpPage,
                                boolean isInterceptPierce, HashMap<String,String> nonPierce, HashMap<String,String> pierce) {
        // A null constant is ignored before any init attempt, so it never triggers initOnce.
        if (reportConstants == null) {
            return;
        }
        if (!sInited) {
           initOnce();
           return;
        }
        // Build order matters: common non-pierce values come first, then pierce values, then
        // caller non-pierce values, and each putAll overwrites earlier keys. For example, pierce
        // {"a":"1"} with nonPierce {"a":"2"} gives a=2 in nonPierceParams and a=1 in pierceParams.
        Map<String, String> pierceParams = getCommonPierceParams();
        if(pierce != null) {
            pierceParams.putAll(pierce);
        }
        Map<String, String> nonPierceParams = getCommonNonPierceParams();
        // Pierce parameters are also copied into the non-pierce map, so they are reported in both.
        nonPierceParams.putAll(pierceParams);
        if(nonPierce != null) {
            nonPierceParams.putAll(nonPierce);
        }
        // The two maps are separate objects, so each is normalized on its own.
        nonPierceParams = overWriteParamsValues(nonPierceParams);
        pierceParams = overWriteParamsValues(pierceParams);
        // isAboutToJumpPage selects type 2; otherwise the type is 1.
        TraceEvent traceEvent = new TraceEvent(reportConstants.getID(),
                isAboutToJumpPage ? 2 : 1, nonPierceParams);
        traceEvent.setPierceParams(pierceParams);
        traceEvent.setInterceptPierce(isInterceptPierce);
        VLog.d(TAG, "TraceEvent " + " eventDesc:【" + reportConstants.getDesc() + "】"
                + " eventID:【" + reportConstants.getID() + "】"
                + " jump:【" + isAboutToJumpPage + "】"
                + " land:【" + isInterceptPierce + "】"
                + " nonPierceParams:【" + nonPierceParams + "】"
                + " pierceParams:【" + pierceParams + "】");
        // Only this six-argument overload decides between the two paths. The shorter overloads
        // reach it with isImmediate false unless the caller passes true.
        if(isImmediate){
            VivoTracker.onImmediateEvent(traceEvent);
        }else {
            VivoTracker.onDelayEvent(traceEvent);
        }
    }

    /**
     * Returns a new empty map on each call, which callers then fill with putAll.
     */
    private HashMap<String, String> getCommonPierceParams() {
        return new HashMap<>();
    }

    /**
     * Builds a fresh map with openid, romVersion, fromdetail, package and brand. Empty sources
     * become "null", so these five keys are always present.
     */
    private HashMap<String, String> getCommonNonPierceParams() {
        HashMap<String, String> nonPierceParams = new HashMap<>();
        CommonParamsUtil commonParamsUtil = CommonParamsUtil.getInstance();
        String openId = commonParamsUtil.getOpenId();
        if(!TextUtils.isEmpty(openId)) {
            nonPierceParams.put("openid", openId);
        } else {
            nonPierceParams.put("openid", "null");
        }
        String romVersion = commonParamsUtil.getRomVersion();
        if(!TextUtils.isEmpty(romVersion)) {
            nonPierceParams.put("romVersion", romVersion);
        } else {
            nonPierceParams.put("romVersion", "null");
        }
        // The app-scoped view model is read on each call, so fromdetail reflects its value at
        // report time.
        AppInfoAppViewModel appInfoAppViewModel = App.getInstance().getAppScopeViewModel(AppInfoAppViewModel.class);
        String fromDetail = appInfoAppViewModel.getFromDetail();
        if (!TextUtils.isEmpty(fromDetail)) {
            nonPierceParams.put("fromdetail", fromDetail);
        } else {
            nonPierceParams.put("fromdetail", "null");
        }
        nonPierceParams.put("package","com.vivo.usercenter");
        nonPierceParams.put("brand", android.os.Build.BRAND);
        return nonPierceParams;
    }

    // 处理空值
    private Map<String, String> overWriteParamsValues(Map<String, String> map) {
        // Only the values of existing keys are replaced; no key is added or removed, and the same
        // map object is returned.
        for (Map.Entry<String, String> entry :map.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                map.put(entry.getKey(), "null");
            }
        }
        return map;
    }

}
