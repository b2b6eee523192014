/*
 * Wraps the reply to claiming a task's points: the data object carries the points received and a
 * toast text.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

/**
 * 领取任务积分返回
 */
public class ReceiveTaskResponse extends BaseResponse {

    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    public void setData(DataBean data) {
        mData = data;
    }

    public static class DataBean {
        /**
         * An int that reads 0 when the key is absent, so 0 points and a missing value look the
         * same.
         */
        @SerializedName("receivePoint")
        private int mReceivePoint;
        @SerializedName("toast")
        private String mToast;

        public int getReceivePoint() {
            return mReceivePoint;
        }

        public void setReceivePoint(int receivePoint) {
            mReceivePoint = receivePoint;
        }

        public String getToast() {
            return mToast;
        }

        public void setToast(String toast) {
            mToast = toast;
        }
    }
}
