/*
 * Wraps task data for a floor: the data object pairs one task list with a list of task topics.
 * Both reuse the nested types declared in TasksResponse instead of defining their own, so a change
 * to those types also changes what Gson reads here.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

import java.util.List;

/**
 * 个人中心，任务积分接口返回数据
 */
public class TaskFloorListResponse extends BaseResponse {

    @SerializedName("data")
    private DataBean mData;

    public DataBean getData() {
        return mData;
    }

    public void setData(DataBean data) {
        mData = data;
    }

    public static class DataBean {
        @SerializedName("taskList")
        private TasksResponse.DataBean.TaskListBean mTaskList;
        /**
         * Null rather than empty when taskTopics is absent.
         */
        @SerializedName("taskTopics")
        private List<TasksResponse.DataBean.TaskTopicsBean> mTaskTopics;

        public TasksResponse.DataBean.TaskListBean getTaskList() {
            return mTaskList;
        }

        public void setTaskList(TasksResponse.DataBean.TaskListBean taskList) {
            mTaskList = taskList;
        }

        public List<TasksResponse.DataBean.TaskTopicsBean> getTaskTopics() {
            return mTaskTopics;
        }

        public void setTaskTopics(List<TasksResponse.DataBean.TaskTopicsBean> taskTopics) {
            mTaskTopics = taskTopics;
        }
    }

}
