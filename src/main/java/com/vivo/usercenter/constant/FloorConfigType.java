/*
 * Holds integer floor type codes; the values are not contiguous, jumping from 1 to the run 10
 * through 14.
 */
package com.vivo.usercenter.constant;

/**
 * 楼层枚举类
 *
 */

public class FloorConfigType {
    public static final int ACTIVITY = 1; //活动推广
    public static final int SERVICE_STORE = 10; //服务商城
    public static final int TASK_INTEGRAL = 11; //任务赚积分
    public static final int THEMATIC_CARDS = 12; //优享专题卡券
    public static final int WELFARE_COMMON = 13; //普惠日常
    public static final int WELFARE_LIMIT = 14; //定向紧张福利

}
