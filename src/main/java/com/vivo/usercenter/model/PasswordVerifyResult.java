/*
 * Holds a password check result as a status code and a message, read by Gson from the stat and msg
 * keys; unlike the other models here it extends nothing.
 */
package com.vivo.usercenter.model;

import com.google.gson.annotations.SerializedName;

public class PasswordVerifyResult {

    @SerializedName("stat")
    private int mStat;
    @SerializedName("msg")
    private String mMsg;

    public int getStat() {
        return mStat;
    }

    public void setStat(int stat) {
        mStat = stat;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
