/*
 * Wraps the result of a check for new page decorations: a flag, a latest time and a type, which
 * Gson fills from the data key. The flag is reported only when an installed-app version check also
 * passes.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

/**
 * 页面装扮红点类返回
 */
public class DecorateHasNewResponse extends BaseResponse {

    @SerializedName("data")
    private DecorateHasNew mData;

    public DecorateHasNew getData() {
        return mData;
    }

    public void setData(DecorateHasNew data) {
        mData = data;
    }

    public static class DecorateHasNew {
        /**
         * 是否有新的装扮
         */
        @SerializedName("hasNew")
        private boolean mHasNew;

        @SerializedName("latestTime")
        private long mLatestTime;

        /**
         * 类型
         */
        @SerializedName("type")
        private int mType;

        /**
         * The version check runs first and on every call, and the stored flag counts only when it
         * passes, so setHasNew(true) can still read back false.
         */
        public boolean isHasNew() {
            // 账户应用版本满足 6310 时才展示红点
            return DeepLinkHelper.checkAppVersion("com.bbk.account", 6310) && mHasNew;
        }

        public void setHasNew(boolean hasNew) {
            mHasNew = hasNew;
        }

        public long getLatestTime() {
            return mLatestTime;
        }

        public void setLatestTime(long latestTime) {
            mLatestTime = latestTime;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }
    }
}
