/*
 * Groups app-wide constants: package names in a nested interface, a permission request code with
 * its permission list, string keys, and integer codes for task source, type, status and subtype.
 * Codes within each group are distinct small values starting at zero, but the same numbers repeat
 * across groups, so a code only has meaning alongside its group.
 */
package com.vivo.usercenter.constant;

import android.Manifest;

/**
 * 常量类
 *
 */

public class Constant {
    /**
     * Interface fields are implicitly public static final, so these package names are constants
     * reached as Constant.PackageName.
     */
    public interface PackageName {
        String PKG_ACCOUNT = "com.bbk.account";
        String PKG_WALLET = "com.vivo.wallet";
        String PKG_WALLET_BASIC_PACKAGE = "com.vivo.pay";
    }

    // 基础权限requestcode
    public static final int BASIC_PERMISSIONS_REQUEST_CODE = 1;
    // 基础权限
    public static final String[] BASIC_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String CHECK_IN_TEXT_COLOR = "check_in_text_color";
    public static final String CHECK_IN_STATUS = "check_in_background";
    public static final String CONFIG_GIFT_KEY = "point.gift.link";
    public static final String TASK_PAGE_UPDATE = "taskPageUpdate";
    public static final String PACKAGE = "package";

    //任务-任务类型
    public static final int TASK_SOURCE_POINT = 0; //v积分任务
    public static final int TASK_SOURCE_SDK = 1; //SDK任务
    //任务
    public static final int TASK_TYPE_CHECK_IN = 0; //任务:签到任务
    public static final int TASK_TYPE_NORMAL = 1; //任务:普通任务
    public static final int TASK_TYPE_OPERATION = 2; //任务:运营任务
    //任务状态
    public static final int TASK_STATUS_NEW = 0; //新的任务
    public static final int TASK_STATUS_RECEIVE_POINT = 1; //任务完成，待领取积分
    public static final int TASK_STATUS_ACCOMPLISHED = 2; //任务完成已领取积分
    public static final int TASK_STATUS_DOING = 3; //任务进行中
    //任务子类型
    public static final int TASK_SUBTYPE_DAY = 0;
    public static final int TASK_SUBTYPE_NOVICE = 1;
    public static final int TASK_SUBTYPE_MONTH = 2;

    public static final String ANCHOR_POSITION = "anchor";
    public static final String KEY_ACCESS_NET = "access_net";
}
