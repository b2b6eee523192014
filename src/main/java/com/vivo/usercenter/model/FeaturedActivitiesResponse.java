/*
 * Models a floor whose single data object holds two lists: activity banners, wrapped together with
 * a server time, and point notices. Gson maps the JSON from the SerializedName strings, so the
 * nested classes must mirror the JSON nesting exactly: data, then queriedActivitysVO, then
 * activityFloorDetailVOList, then ordinaryActivityDetailBO. Both the activity entries and the
 * notices implement BannerBean, each choosing a different image field for getBannerUrl, so either
 * list can feed the banner widget. Floor metadata and ordering come from BaseHomeFloorResponse.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.ui.widget.banner.BannerBean;

import java.util.List;

/**
 * 精彩活动区域
 */
public class FeaturedActivitiesResponse extends BaseHomeFloorResponse {

    /**
     * A single object, unlike the list-valued data of the banner and area floors; null when the
     * key is absent.
     */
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
         * The JSON key keeps the Activitys spelling, and the annotation must match it.
         */
        @SerializedName("queriedActivitysVO")
        private QueriedActivitysVOBean mQueriedActivitysVO;
        /**
         * Null rather than empty when its key is missing, independent of the activity block above.
         */
        @SerializedName("pointNoticeVOList")
        private List<PointNoticeVOListBean> mPointNoticeVOList;

        public QueriedActivitysVOBean getQueriedActivitysVO() {
            return mQueriedActivitysVO;
        }

        public void setQueriedActivitysVO(QueriedActivitysVOBean queriedActivitysVO) {
            mQueriedActivitysVO = queriedActivitysVO;
        }

        public List<PointNoticeVOListBean> getPointNoticeVOList() {
            return mPointNoticeVOList;
        }

        public void setPointNoticeVOList(List<PointNoticeVOListBean> pointNoticeVOList) {
            mPointNoticeVOList = pointNoticeVOList;
        }

        public static class QueriedActivitysVOBean {
            /**
             * Primitive long, so an absent key leaves it at 0.
             */
            @SerializedName("serverTime")
            private long mServerTime;
            @SerializedName("activityFloorDetailVOList")
            private List<ActivityFloorDetailVOListBean> mActivityFloorDetailVOList;

            public long getServerTime() {
                return mServerTime;
            }

            public void setServerTime(long serverTime) {
                mServerTime = serverTime;
            }

            public List<ActivityFloorDetailVOListBean> getActivityFloorDetailVOList() {
                return mActivityFloorDetailVOList;
            }

            public void setActivityFloorDetailVOList(List<ActivityFloorDetailVOListBean> activityFloorDetailVOList) {
                mActivityFloorDetailVOList = activityFloorDetailVOList;
            }

            /**
             * An activity entry whose image and jump link sit one level down, in
             * ordinaryActivityDetailBO, rather than on the entry itself.
             */
            public static class ActivityFloorDetailVOListBean implements BannerBean{
                @SerializedName("name")
                private String mName;
                /**
                 * Kept as an int exactly as sent; getBannerUrl does not look at it and reads the
                 * nested detail whatever the type.
                 */
                @SerializedName("activityType")
                private int mActivityType;
                @SerializedName("ordinaryActivityDetailBO")
                private OrdinaryActivityDetailBOBean mOrdinaryActivityDetailBO;

                public String getName() {
                    return mName;
                }

                public void setName(String name) {
                    mName = name;
                }

                public int getActivityType() {
                    return mActivityType;
                }

                public void setActivityType(int activityType) {
                    mActivityType = activityType;
                }

                public OrdinaryActivityDetailBOBean getOrdinaryActivityDetailBO() {
                    return mOrdinaryActivityDetailBO;
                }

                public void setOrdinaryActivityDetailBO(OrdinaryActivityDetailBOBean ordinaryActivityDetailBO) {
                    mOrdinaryActivityDetailBO = ordinaryActivityDetailBO;
                }

                /**
                 * Returns the nested image URL, or "" when the detail object is null; if the
                 * detail exists but its imageUrl key was missing the result is null, so callers
                 * can see either value.
                 */
                @Override
                public String getBannerUrl() {
                    if (null != mOrdinaryActivityDetailBO) {
                        // Reads the nested private field directly, which Java allows inside one
                        // enclosing class; this bypasses getImageUrl.
                        return mOrdinaryActivityDetailBO.mImageUrl;
                    }
                    return "";
                }

                /**
                 * Only the jump link and image are mapped; Gson drops any other keys in this JSON
                 * object.
                 */
                public static class OrdinaryActivityDetailBOBean {
                    @SerializedName("jumpUrl")
                    private String mJumpUrl;

                    @SerializedName("imageUrl")
                    private String mImageUrl;

                    public String getImageUrl() {
                        return mImageUrl;
                    }

                    public void setImageUrl(String imageUrl) {
                        mImageUrl = imageUrl;
                    }

                    public String getJumpUrl() {
                        return mJumpUrl;
                    }

                    public void setJumpUrl(String jumpUrl) {
                        mJumpUrl = jumpUrl;
                    }
                }
            }
        }

        /**
         * A point notice; it also implements BannerBean, using its icon as the banner image.
         */
        public static class PointNoticeVOListBean implements BannerBean {
            @SerializedName("title")
            private String mTitle;
            @SerializedName("jumpUrl")
            private String mJumpUrl;
            @SerializedName("iconUrl")
            private String mIconUrl;
            @SerializedName("type")
            private int mType;
            @SerializedName("noticeActivityType")
            private int mNoticeActivityType;
            @SerializedName("dmpFlag")
            private int mDmpFlag;
            @SerializedName("dmpId")
            private String mDmpId;

            public String getTitle() {
                return mTitle;
            }

            public void setTitle(String title) {
                mTitle = title;
            }

            public String getJumpUrl() {
                return mJumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                mJumpUrl = jumpUrl;
            }

            public String getIconUrl() {
                return mIconUrl;
            }

            public void setIconUrl(String iconUrl) {
                mIconUrl = iconUrl;
            }

            public int getType() {
                return mType;
            }

            public void setType(int type) {
                mType = type;
            }

            public int getNoticeActivityType() {
                return mNoticeActivityType;
            }

            public void setNoticeActivityType(int noticeActivityType) {
                mNoticeActivityType = noticeActivityType;
            }

            public int getDmpFlag() {
                return mDmpFlag;
            }

            public void setDmpFlag(int dmpFlag) {
                mDmpFlag = dmpFlag;
            }

            public String getDmpId() {
                return mDmpId;
            }

            public void setDmpId(String dmpId) {
                mDmpId = dmpId;
            }

            /**
             * Returns mIconUrl with no fallback, so a notice without iconUrl yields null, unlike
             * the activity entry above, which falls back to "".
             */
            @Override
            public String getBannerUrl() {
                return mIconUrl;
            }
        }
    }
}
