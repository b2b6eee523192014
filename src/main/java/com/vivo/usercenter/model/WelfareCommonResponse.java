/*
 * Models a floor whose data key is a list of welfare items parsed by Gson. Each item turns
 * welfareType and receivedStatus into a localized button label, and receivedLevel into a badge
 * drawable. Both are read through BaseLib's application context at call time. The page position,
 * tracking and topic fields have no SerializedName, so they keep 0 or null until their setters
 * assign them, unless the JSON uses the field names themselves.
 */
package com.vivo.usercenter.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.vivo.ic.BaseLib;
import com.vivo.usercenter.R;

import java.util.List;

/**
 * 通用楼层数据响应类
 */
public class WelfareCommonResponse extends BaseHomeFloorResponse {
    /**
     * Null, not empty, when the key is absent, so iterating it needs a null check.
     */
    @SerializedName("data")
    private List<WelfareDataBean> mData;

    public List<WelfareDataBean> getData() {
        return mData;
    }

    public void setData(List<WelfareDataBean> data) {
        mData = data;
    }

    /**
     * The sample below shows id as a number while mId is a String. Gson's reader hands a numeric
     * token back as its text, so 1 arrives as "1".
     */
    public static class WelfareDataBean {
        /**
         * "data": [
         *         {
         *             "id":  1,
         *             "name":  "string",
         *             "imageUrl": "string",
         *             "welfareType":  1,
         *             "receivedLevel": 1,
         *             "receivedStatus":  1,
         *             "pointPrice":  1,
         *             "onExchangeTime": 1584078165,
         *             "offExchangeTime": 1584078165,
         *             "receiveUrl":  "string"
         *         }
         *     ]
         */

        @SerializedName("id")
        private String mId;
        @SerializedName("name")
        private String mName;
        @SerializedName("imageUrl")
        private String mImageUrl;
        /**
         * Read by getReceivedStatusText; a missing key gives 0, which takes that method's default
         * label.
         */
        @SerializedName("welfareType")
        private int mWelfareType;
        @SerializedName("receivedLevel")
        private int mReceivedLevel;
        @SerializedName("receivedStatus")
        private int mReceivedStatus;
        @SerializedName("pointPrice")
        private int mPointPrice;
        /**
         * Stored as a long, so values beyond the int range parse without overflow.
         */
        @SerializedName("onExchangeTime")
        private long mOnExchangeTime;
        @SerializedName("offExchangeTime")
        private long mOffExchangeTime;
        @SerializedName("receiveUrl")
        private String mReceiveUrl;
        private int mPagePosition;//页面缓存位置
        private String mPos;//埋点action_num
        private String mFloorName;//埋点floor_name
        private String mFloorReportPosition;//埋点floor_position
        private String mTopicName;//专区标题

        public String getTopicName() {
            return mTopicName;
        }

        public void setTopicName(String topicName) {
            mTopicName = topicName;
        }

        public int getPagePosition() {
            return mPagePosition;
        }

        public void setPagePosition(int pagePosition) {
            mPagePosition = pagePosition;
        }

        public String getPos() {
            return mPos;
        }

        public void setPos(String pos) {
            mPos = pos;
        }

        public String getFloorName() {
            return mFloorName;
        }

        public void setFloorName(String floorName) {
            mFloorName = floorName;
        }

        public String getFloorReportPosition() {
            return mFloorReportPosition;
        }

        public void setFloorReportPosition(String floorReportPosition) {
            mFloorReportPosition = floorReportPosition;
        }

        public int getWelfareType() {
            return mWelfareType;
        }

        public void setWelfareType(int welfareType) {
            mWelfareType = welfareType;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public String getReceiveUrl() {
            return mReceiveUrl;
        }

        public void setReceiveUrl(String receiveUrl) {
            mReceiveUrl = receiveUrl;
        }

        public int getReceivedLevel() {
            return mReceivedLevel;
        }

        public void setReceivedLevel(int receivedLevel) {
            mReceivedLevel = receivedLevel;
        }

        public int getReceivedStatus() {
            return mReceivedStatus;
        }

        /**
         * Only welfareType 2 or 3 combined with receivedStatus 3 gives already_received. Type 1
         * always gives redeem_now, and every other pair gives get_it_right_now. Examples: type 1
         * with status 3 still gives redeem_now, since status is not consulted; type 3 with status
         * 2 gives get_it_right_now; type 0 from a missing key gives get_it_right_now.
         */
        public String getReceivedStatusText() {
            Context context = BaseLib.getContext();
            Resources resources = context.getResources();
            String text;
            //welfareType：福利类型。 1-兑换券 2-积分制福利 3-实物商品
            switch (mWelfareType) {
                case 1:
                    //"立即兑换"
                    text = resources.getString(R.string.redeem_now);
                    break;
                case 2:
                case 3:
                    //receivedStatus：用户领取状态。 1：可领取 2：领取已达上限 3：已领取
                    switch (mReceivedStatus) {
                        case 3:
                            //"已领取"
                            text = resources.getString(R.string.already_received);
                            break;
                        case 1:
                        case 2:
                        default:
                            //"立即领取"
                            text = resources.getString(R.string.get_it_right_now);
                            break;
                    }
                    break;
                default:
                    //默认"立即领取"
                    text = resources.getString(R.string.get_it_right_now);
                    break;
            }
            return text;
        }

        /**
         * Maps levels 1, 2 and 3 to the member_normal, member_sliver and member_gold drawables.
         * Any other level, including 0 from a missing key, returns null, so the caller must handle
         * a missing badge. Context.getDrawable requires API level 21.
         */
        public Drawable getReceiveLevelImg() {
            switch (mReceivedLevel) {
                case 1:
                    return BaseLib.getContext().getDrawable(R.drawable.member_normal);
                case 2:
                    return BaseLib.getContext().getDrawable(R.drawable.member_sliver);
                case 3:
                    return BaseLib.getContext().getDrawable(R.drawable.member_gold);
            }
            return null;
        }

        public void setReceivedStatus(int receivedStatus) {
            mReceivedStatus = receivedStatus;
        }

        public int getPointPrice() {
            return mPointPrice;
        }

        public void setPointPrice(int pointPrice) {
            mPointPrice = pointPrice;
        }

        public String getId() {
            return mId;
        }

        public void setId(String id) {
            mId = id;
        }

        public long getOnExchangeTime() {
            return mOnExchangeTime;
        }

        public void setOnExchangeTime(long onExchangeTime) {
            mOnExchangeTime = onExchangeTime;
        }

        public long getOffExchangeTime() {
            return mOffExchangeTime;
        }

        public void setOffExchangeTime(long offExchangeTime) {
            mOffExchangeTime = offExchangeTime;
        }
    }
}
