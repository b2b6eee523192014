/*
 * Carries the configured order of home-screen floors: data holds a list of items, each with a
 * floor number, a sequence number, a name, a jump link, a type and a picture URL, filled by Gson
 * from the SerializedName keys. It extends BaseResponse directly, not BaseHomeFloorResponse, so it
 * is not itself a floor and has no compareTo.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

import java.util.List;

/**
 * 获取各区块配置seqNo
 */
public class FloorSequenceConfigResponse extends BaseResponse {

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
         * Null when the key is absent; the list keeps the order it arrived in, with no sorting
         * here.
         */
        @SerializedName("floorConfigureItemBOList")
        private List<FloorConfigureItem> mFloorConfigureItemBOList;

        public List<FloorConfigureItem> getFloorConfigureItemBOList() {
            return mFloorConfigureItemBOList;
        }

        public void setFloorConfigureItemBOList(List<FloorConfigureItem> floorConfigureItemBOList) {
            mFloorConfigureItemBOList = floorConfigureItemBOList;
        }

        public static class FloorConfigureItem {
            /**
             * A String, the same type as BaseHomeFloorResponse's floor number and cache key, so
             * the two can be compared with equals.
             */
            @SerializedName("no")
            private String mNo;
            /**
             * Reads 0 when absent; if copied into a floor's seqNo, a lower value sorts that floor
             * earlier, since compareTo orders ascending.
             */
            @SerializedName("seqNo")
            private int mSeqNo;
            @SerializedName("name")
            private String mName;
            @SerializedName("jumpUrl")
            private String mJumpUrl;
            @SerializedName("type")
            private int mType;
            /**
             * Mapped from picUrl, unlike the imageUrl and image keys used by the floor models.
             */
            @SerializedName("picUrl")
            private String mPicUrl;

            public String getNo() {
                return mNo;
            }

            public void setNo(String no) {
                mNo = no;
            }

            public int getSeqNo() {
                return mSeqNo;
            }

            public void setSeqNo(int seqNo) {
                mSeqNo = seqNo;
            }

            public String getName() {
                return mName;
            }

            public void setName(String name) {
                mName = name;
            }

            public String getJumpUrl() {
                return mJumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                mJumpUrl = jumpUrl;
            }

            public int getType() {
                return mType;
            }

            public void setType(int type) {
                mType = type;
            }

            public String getPicUrl() {
                return mPicUrl;
            }

            public void setPicUrl(String picUrl) {
                mPicUrl = picUrl;
            }
        }
    }
}
