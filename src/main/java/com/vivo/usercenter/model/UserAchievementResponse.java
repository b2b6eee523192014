/*
 * Wraps a response whose data key Gson maps into UserInfoCardResponse.UserAchievement, so that
 * type is shared with the user info card.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;
import com.vivo.usercenter.lib_net.model.response.BaseResponse;

public class UserAchievementResponse extends BaseResponse {

    @SerializedName("data")
    private UserInfoCardResponse.UserAchievement mData;

    public UserInfoCardResponse.UserAchievement getData() {
        return mData;
    }

    public void setData(UserInfoCardResponse.UserAchievement data) {
        mData = data;
    }
}
