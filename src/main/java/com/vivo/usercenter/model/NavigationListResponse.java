/*
 * Models a floor whose data is a list of navigation links, each with a name, jump URL, image URL,
 * app version, linked package, deep-link flag and report position. Gson maps the annotated keys,
 * and floor metadata and ordering come from BaseHomeFloorResponse.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 导航链接
 */
public class NavigationListResponse extends BaseHomeFloorResponse {

    @SerializedName("data")
    private List<DataBean> mData;

    public List<DataBean> getData() {
        return mData;
    }

    public void setData(List<DataBean> data) {
        mData = data;
    }

    public static class DataBean {
        @SerializedName("name")
        private String mName;
        @SerializedName("jumpUrl")
        private String mJumpUrl;
        @SerializedName("imageUrl")
        private String mImageUrl;
        @SerializedName("appVersion")
        private int mAppVersion;
        @SerializedName("linkAppPkg")
        private String mLinkAppPkg;
        /**
         * Unlike every other field here it carries no SerializedName annotation; it is a String,
         * the same type that getReportPosition in BaseHomeFloorResponse returns, and it can be
         * filled through setReportPosition.
         */
        private String mReportPosition;

        /**
         * An int flag kept as sent, reading 0 when the key is absent.
         */
        @SerializedName("deepLinkFlag")
        private int mDeepLinkFlag;

        public int getDeepLinkFlag() {
            return mDeepLinkFlag;
        }

        public void setDeepLinkFlag(int deepLinkFlag) {
            mDeepLinkFlag = deepLinkFlag;
        }

        public String getReportPosition() {
            return mReportPosition;
        }

        public void setReportPosition(String reportPosition) {
            mReportPosition = reportPosition;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public int getAppVersion() {
            return mAppVersion;
        }

        public void setAppVersion(int appVersion) {
            mAppVersion = appVersion;
        }

        public String getLinkAppPkg() {
            return mLinkAppPkg;
        }

        public void setLinkAppPkg(String linkAppPkg) {
            mLinkAppPkg = linkAppPkg;
        }

        public String getJumpUrl() {
            return mJumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            mJumpUrl = jumpUrl;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }
    }

}
