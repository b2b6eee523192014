/*
 * A placeholder floor whose constructor fixes its sequence number at -3.
 */
package com.vivo.usercenter.model;

/**
 * 占位用户卡片，当未登录时在界面上占位，其中隐藏一些未登录时不展示的元素
 */
public class UserNotLoggedInPlaceHolder extends BaseHomeFloorResponse {
    public UserNotLoggedInPlaceHolder() {
        setSeqNo(-3);
    }
}
