/*
 * Reply to claiming all points at once, where data is a bare int rather than an object; it reads 0
 * when data is absent.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

/**
 * 一键领取积分
 */
public class TaskReceivePointResponse extends BaseResponse {

    @SerializedName("data")
    private int mData;

    public int getData() {
        return mData;
    }

    public void setData(int data) {
        mData = data;
    }
}
