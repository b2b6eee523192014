/*
 * Models a floor whose data is a list of banner entries, each of which can be handed to the banner
 * widget through the BannerBean interface. Gson maps the keys named in SerializedName onto the
 * fields; floor metadata and ordering come from BaseHomeFloorResponse.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.ui.widget.banner.BannerBean;

import java.util.List;

/**
 * 会员Banner链接
 */
public class BannerListResponse extends BaseHomeFloorResponse {

    @SerializedName("data")
    private List<DataBean> mData;

    public List<DataBean> getData() {
        return mData;
    }

    public void setData(List<DataBean> data) {
        mData = data;
    }

    public static class DataBean implements BannerBean {
        @SerializedName("id")
        private int mId;
        @SerializedName("name")
        private String mName;
        @SerializedName("jumpUrl")
        private String mJumpUrl;
        /**
         * The JSON key is image, not the imageUrl used in AreaCardResponse and
         * NavigationListResponse, so the annotation string must stay as written.
         */
        @SerializedName("image")
        private String mImage;
        @SerializedName("appVersion")
        private int mAppVersion;
        @SerializedName("linkAppPkg")
        private String mLinkAppPkg;

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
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

        public String getImage() {
            return mImage;
        }

        public void setImage(String image) {
            mImage = image;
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

        /**
         * Satisfies BannerBean by returning the same mImage field as getImage, so setImage changes
         * what both report; the result is null when the JSON had no image key.
         */
        @Override
        public String getBannerUrl() {
            return mImage;
        }
    }
}
