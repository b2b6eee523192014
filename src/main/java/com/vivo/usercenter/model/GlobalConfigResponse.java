/*
 * Gson model of a config response whose data is a list of string key/value pairs, filled through
 * the SerializedName keys and read only through getters.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

import java.util.List;

/**
 * 全局配置返回，data 为 key/value 列表（如 point.gift.link）
 */
public class GlobalConfigResponse extends BaseResponse {

    @SerializedName("data")
    private List<DataBean> mData;

    public List<DataBean> getData() {
        // Null when the JSON has no "data" field, since Gson leaves the field unset.
        return mData;
    }

    public static class DataBean {
        @SerializedName("key")
        private String mKey;
        @SerializedName("value")
        private String mValue;

        public String getKey() {
            return mKey;
        }

        public String getValue() {
            return mValue;
        }
    }
}
