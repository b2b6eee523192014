/*
 * Describes the task floor payload that Gson fills from the data key: a list of topics and a list
 * of task groups, where each group holds a total points value and its tasks. Each TaskBean turns
 * its numeric subType and status into localized labels, reading resources through BaseLib's
 * application context on every call. getDetailButtonText works by matching the text from
 * getStatusText against those same strings. The topic name, page position and tracking fields have
 * no SerializedName, so they keep 0 or null until a setter assigns them, unless the JSON happens
 * to use the field names themselves.
 */
package com.vivo.usercenter.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.vivo.ic.BaseLib;
import com.vivo.usercenter.R;
import com.vivo.usercenter.constant.Constant;
import com.vivo.usercenter.ui.widget.tablepage.TableData;

import java.util.ArrayList;
import java.util.List;

public class TasksResponse extends BaseHomeFloorResponse {

    /**
     * Null when the JSON lacks data or sends null, so callers of getData must check it before
     * reading either list.
     */
    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    public void setData(DataBean data) {
        mData = data;
    }

    /**
     * Topics and task groups are parsed as two separate lists; nothing in this class links a topic
     * to a group by index or id.
     */
    public static class DataBean {

        @SerializedName("taskTopics")
        private List<TaskTopicsBean> mTaskTopics;
        @SerializedName("taskList")
        private List<TaskListBean> mTaskList;

        /**
         * Unlike getTaskList, this returns null when taskTopics is absent, so callers need their
         * own null check.
         */
        public List<TaskTopicsBean> getTaskTopics() {
            return mTaskTopics;
        }

        public void setTaskTopics(List<TaskTopicsBean> taskTopics) {
            mTaskTopics = taskTopics;
        }

        /**
         * Replaces a missing list with an empty one and stores it. Repeated calls return the same
         * list, and items added to it stay in mTaskList. Example: JSON without taskList gives a
         * list of size 0 instead of null.
         */
        public List<TaskListBean> getTaskList() {
            if (mTaskList == null){
                mTaskList = new ArrayList<>();
            }
            return mTaskList;
        }

        /**
         * Accepts null; the next getTaskList call then swaps in a new empty list.
         */
        public void setTaskList(List<TaskListBean> taskList) {
            mTaskList = taskList;
        }

        /**
         * One group of tasks. Its totalPoints is read from the JSON as its own value, apart from
         * each TaskBean's totalPoints, and nothing here sums the tasks into it.
         */
        public static class TaskListBean {

            @SerializedName("totalPoints")
            private int mTotalPoints;
            @SerializedName("tasks")
            private List<TaskBean> mTasks;

            public int getTotalPoints() {
                return mTotalPoints;
            }

            public void setTotalPoints(int totalPoints) {
                mTotalPoints = totalPoints;
            }

            /**
             * May return null when tasks is absent; there is no empty-list fallback as in
             * getTaskList.
             */
            public List<TaskBean> getTasks() {
                return mTasks;
            }

            public void setTasks(List<TaskBean> tasks) {
                mTasks = tasks;
            }

            /**
             * Int fields read 0 when their key is missing. A missing status therefore takes the
             * default "to finish" branch of getStatusText, unless one of the status constants is
             * itself 0.
             */
            public static class TaskBean {
                @SerializedName("taskId")
                private int mTaskId;
                @SerializedName("keyId")
                private String mKeyId;
                @SerializedName("name")
                private String mName;
                @SerializedName("image")
                private String mImage;
                @SerializedName("color")
                private String mColor;
                @SerializedName("belongBusiness")
                private String mBelongBusiness;
                @SerializedName("points")
                private int mPoints;
                @SerializedName("totalPoints")
                private int mTotalPoints;
                @SerializedName("jumpUrl")
                private String mJumpUrl;
                @SerializedName("description")
                private String mDescription;
                @SerializedName("source")
                private int mSource;
                @SerializedName("type")
                private int mType;
                @SerializedName("subType")
                private int mSubType;
                @SerializedName("status")
                private int mStatus;
                @SerializedName("linkAppPkg")
                private String mLinkAppPkg;
                @SerializedName("appVersion")
                private int mAppVersion;
                /**
                 * Not tied to any key by SerializedName, so it stays null until setTopicName
                 * assigns it, unless the JSON carries the key mTopicName itself.
                 */
                private String mTopicName;

                private int mPagePosition;//页面缓存位置
                private String mPos;//埋点action_num
                private String mFloorName;//埋点floor_name
                private String mFloorReportPosition;//埋点floor_position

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

                public int getTaskId() {
                    return mTaskId;
                }

                public void setTaskId(int taskId) {
                    mTaskId = taskId;
                }

                public String getKeyId() {
                    return mKeyId;
                }

                public void setKeyId(String keyId) {
                    mKeyId = keyId;
                }

                public String getName() {
                    return mName;
                }

                public void setName(String name) {
                    mName = name;
                }

                public String getImage() {
                    return mImage;
                }

                public void setImage(String image) {
                    mImage = image;
                }

                public String getColor() {
                    return mColor;
                }

                public void setColor(String color) {
                    mColor = color;
                }

                public String getBelongBusiness() {
                    return mBelongBusiness;
                }

                public void setBelongBusiness(String belongBusiness) {
                    mBelongBusiness = belongBusiness;
                }

                public int getPoints() {
                    return mPoints;
                }

                public void setPoints(int points) {
                    mPoints = points;
                }

                public int getTotalPoints() {
                    return mTotalPoints;
                }

                public void setTotalPoints(int totalPoints) {
                    mTotalPoints = totalPoints;
                }

                public String getJumpUrl() {
                    return mJumpUrl;
                }

                public void setJumpUrl(String jumpUrl) {
                    mJumpUrl = jumpUrl;
                }

                public String getDescription() {
                    return mDescription;
                }

                public void setDescription(String description) {
                    mDescription = description;
                }

                public int getSource() {
                    return mSource;
                }

                public void setSource(int source) {
                    mSource = source;
                }

                public int getType() {
                    return mType;
                }

                public void setType(int type) {
                    mType = type;
                }

                public int getSubType() {
                    return mSubType;
                }

                public void setSubType(int subType) {
                    mSubType = subType;
                }

                /**
                 * TASK_SUBTYPE_NOVICE gives the novice label and TASK_SUBTYPE_MONTH the monthly
                 * label. Every other value, including a missing 0, falls back to the daily label.
                 * Strings are read on each call, so they follow the current locale.
                 */
                public String getSubTypeText() {
                    Context context = BaseLib.getContext();
                    Resources resources = context.getResources();

                    switch (mSubType) {
                        case Constant.TASK_SUBTYPE_NOVICE://新手任务
                            return resources.getString(R.string.task_subtype_novice);
                        case Constant.TASK_SUBTYPE_MONTH:
                            return resources.getString(R.string.task_subtype_monthly);
                        default:
                            return resources.getString(R.string.task_subtype_daily);
                    }
                }

                public int getStatus() {
                    return mStatus;
                }

                /**
                 * TASK_STATUS_NEW with a non-empty jumpUrl gives "to finish", and with a null or
                 * empty jumpUrl "task details". TASK_STATUS_RECEIVE_POINT gives "collect points"
                 * and TASK_STATUS_ACCOMPLISHED "completed". Any other status gives "to finish"
                 * whatever jumpUrl holds.
                 */
                public String getStatusText() {
                    String statusText;
                    switch (mStatus) {
                        case Constant.TASK_STATUS_NEW:
                            if (!TextUtils.isEmpty(mJumpUrl)) {
                                //去完成
                                statusText = BaseLib.getContext().getResources().getString(R.string.to_finish);
                            } else {
                                //任务详情
                                statusText = BaseLib.getContext().getResources().getString(R.string.task_details);
                            }
                            break;
                        case Constant.TASK_STATUS_RECEIVE_POINT:
                            //领取积分
                            statusText = BaseLib.getContext().getResources().getString(R.string.collect_points);
                            break;
                        case Constant.TASK_STATUS_ACCOMPLISHED:
                            //已完成
                            statusText = BaseLib.getContext().getResources().getString(R.string.already_completed);
                            break;
                        default:
                            statusText = BaseLib.getContext().getResources().getString(R.string.to_finish);
                            break;
                    }
                    return statusText;
                }

                /**
                 * Works on the label text, not on the status code. "to finish" and "collect
                 * points" pass through unchanged; any other label, namely "task details" for a new
                 * task without jumpUrl or "completed", becomes the i_know text. Example:
                 * TASK_STATUS_ACCOMPLISHED yields already_completed, which equals neither string,
                 * so i_know is returned. Because the match is by text, a locale where task_details
                 * or already_completed reads the same as to_finish would change the result.
                 */
                public String getDetailButtonText() {
                    String statusText = getStatusText();

                    // Reads the same resources that getStatusText used, so both sides of each
                    // equals below come from one locale.
                    Resources resources = BaseLib.getContext().getResources();
                    String toCompleteText = resources.getString(R.string.to_finish);
                    String collectPoints = resources.getString(R.string.collect_points);

                    // These branches keep the same string; they only decide whether the result
                    // falls through to i_know.
                    if (toCompleteText.equals(statusText)) {
                        statusText = toCompleteText;
                    } else if (collectPoints.equals(statusText)) {
                        statusText = collectPoints;
                    } else { //默认显示：我知道了
                        statusText = resources.getString(R.string.i_know);
                    }

                    return statusText;
                }

                public void setStatus(int status) {
                    mStatus = status;
                }

                public String getLinkAppPkg() {
                    return mLinkAppPkg;
                }

                public void setLinkAppPkg(String linkAppPkg) {
                    mLinkAppPkg = linkAppPkg;
                }

                public int getAppVersion() {
                    return mAppVersion;
                }

                public void setAppVersion(int appVersion) {
                    mAppVersion = appVersion;
                }
            }
        }

        /**
         * Supplies its name as the table title through TableData, so a null name gives a null
         * title.
         */
        public static class TaskTopicsBean implements TableData {
            @SerializedName("id")
            private int mId;
            @SerializedName("name")
            private String mName;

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

            @Override
            public String getTableTitle() {
                return mName;
            }

            /**
             * Example: id 5 named Daily prints TaskTopicsBean{mId=5, mName='Daily'}.
             */
            @Override
            public String toString() {
                return "TaskTopicsBean{" +
                        "mId=" + mId +
                        ", mName='" + mName + '\'' +
                        '}';
            }
        }
    }
}
