/*
 * Holds one home-screen floor whose JSON data is a list of cards, each with an id, a name and its
 * own list of banner entries. Gson fills the fields through the SerializedName keys, so those
 * strings must match the JSON while the Java names can change freely. Floor number, sequence
 * number and title data come from BaseHomeFloorResponse, whose compareTo orders this floor among
 * the others.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 快捷跳转
 */
public class AreaCardResponse extends BaseHomeFloorResponse {

    /**
     * Stays null when the JSON has no data key, so getData can return null.
     */
    @SerializedName("data")
    private List<DataBean> mData;

    public List<DataBean> getData() {
        return mData;
    }

    public void setData(List<DataBean> data) {
        mData = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private int mId;
        @SerializedName("name")
        private String mName;
        /**
         * Each card owns its banners, so a card without a bannerVOList key yields a null list
         * rather than an empty one.
         */
        @SerializedName("bannerVOList")
        private List<BannerVOListBean> mBannerVOList;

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

        public List<BannerVOListBean> getBannerVOList() {
            return mBannerVOList;
        }

        public void setBannerVOList(List<BannerVOListBean> bannerVOList) {
            mBannerVOList = bannerVOList;
        }

        /**
         * One entry inside a card: a display name, an image, a jump URL and linking data.
         */
        public static class BannerVOListBean {
            @SerializedName("name")
            private String mName;
            @SerializedName("jumpUrl")
            private String mJumpUrl;
            @SerializedName("imageUrl")
            private String mImageUrl;
            /**
             * Primitive ints such as this and mPosition read 0 when the JSON omits them, so 0
             * cannot be told apart from a missing value.
             */
            @SerializedName("appVersion")
            private int mAppVersion;
            @SerializedName("linkAppPkg")
            private String mLinkAppPkg;
            /**
             * Kept as sent; nothing in this class sorts the banners by it.
             */
            @SerializedName("position")
            private int mPosition;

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

            public String getImageUrl() {
                return mImageUrl;
            }

            public void setImageUrl(String imageUrl) {
                mImageUrl = imageUrl;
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

            public int getPosition() {
                return mPosition;
            }

            public void setPosition(int position) {
                mPosition = position;
            }
        }
    }
}
