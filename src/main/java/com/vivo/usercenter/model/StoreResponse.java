/*
 * Models a floor whose data is one object with a jump URL and an image; floor metadata and
 * ordering come from BaseHomeFloorResponse.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;

/**
 * 客服Banner
 */
public class StoreResponse extends BaseHomeFloorResponse {

    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    public void setData(DataBean data) {
        mData = data;
    }

    public static class DataBean {
        @SerializedName("jumpUrl")
        private String mJumpUrl;
        /**
         * Mapped from image, as in BannerListResponse, not imageUrl.
         */
        @SerializedName("image")
        private String mImage;

        public String getImage() {
            return mImage;
        }

        public void setImage(String image) {
            mImage = image;
        }

        public String getJumpUrl() {
            return mJumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            mJumpUrl = jumpUrl;
        }
    }

}
