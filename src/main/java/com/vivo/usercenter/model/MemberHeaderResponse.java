/*
 * Holds member header data: a user id, two counts and a list of membership entries, each with a
 * type, name, image, least version and opened flag. Gson fills the nested MemberHeader from the
 * data key. Unlike the floor models it extends BaseResponse directly, so it has no floor number or
 * sequence number and takes no part in floor sorting.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

import java.util.List;

public class MemberHeaderResponse extends BaseResponse {

    @SerializedName("data")
    private MemberHeader mData;

    public MemberHeader getData() {
        return mData;
    }

    public void setData(MemberHeader data) {
        mData = data;
    }

    public static class MemberHeader {

        @SerializedName("userId")
        private String mUserId;
        /**
         * mTotalSize and mOpenSize are stored as sent and not derived from mMembers, so they can
         * disagree with the list's size or with its count of opened entries; both read 0 when
         * absent.
         */
        @SerializedName("totalSize")
        private int mTotalSize;
        @SerializedName("openSize")
        private int mOpenSize;
        /**
         * Null, not empty, when the members key is missing.
         */
        @SerializedName("members")
        private List<MembersBean> mMembers;

        public String getUserId() {
            return mUserId;
        }

        public void setUserId(String userId) {
            mUserId = userId;
        }

        public int getTotalSize() {
            return mTotalSize;
        }

        public void setTotalSize(int totalSize) {
            mTotalSize = totalSize;
        }

        public int getOpenSize() {
            return mOpenSize;
        }

        public void setOpenSize(int openSize) {
            mOpenSize = openSize;
        }

        public List<MembersBean> getMembers() {
            return mMembers;
        }

        public void setMembers(List<MembersBean> members) {
            mMembers = members;
        }

        public static class MembersBean {
            @SerializedName("type")
            private int mType;
            @SerializedName("name")
            private String mName;
            /**
             * Reads 0 when the key is absent, which cannot be told apart from a real 0.
             */
            @SerializedName("leastVersion")
            private int mLeastVersion;
            @SerializedName("image")
            private String mImage;
            /**
             * Primitive boolean, so a missing key reads false.
             */
            @SerializedName("hasOpen")
            private boolean mHasOpen;

            public int getType() {
                return mType;
            }

            public void setType(int type) {
                mType = type;
            }

            public String getName() {
                return mName;
            }

            public void setName(String name) {
                mName = name;
            }

            public int getLeastVersion() {
                return mLeastVersion;
            }

            public void setLeastVersion(int leastVersion) {
                mLeastVersion = leastVersion;
            }

            public String getImage() {
                return mImage;
            }

            public void setImage(String image) {
                mImage = image;
            }

            public boolean isHasOpen() {
                return mHasOpen;
            }

            public void setHasOpen(boolean hasOpen) {
                mHasOpen = hasOpen;
            }
        }
    }
}
