/*
 * Wraps a single task list typed as the nested TaskListBean of TasksResponse, so the data key here
 * maps to the same shape as the taskList key in TaskFloorListResponse.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

/**
 * 个人中心，任务积分接口返回数据
 */
public class TaskListResponse extends BaseResponse {

    @SerializedName("data")
    private TasksResponse.DataBean.TaskListBean mData;

    public TasksResponse.DataBean.TaskListBean getData() {
        return mData;
    }

    public void setData(TasksResponse.DataBean.TaskListBean data) {
        mData = data;
    }
}
