/*
 * Plain mutable holder for a user's phone number, nickname, access token and refresh token, where
 * every field starts null and the setters store values unchecked.
 */
package com.vivo.usercenter.architecture.model.global;

public class UserAccount {
    private String mPhoneNumber;
    private String mNickName;
    /**
     * Without an equals or hashCode override, two accounts with the same values still compare
     * unequal as objects.
     */
    private String mToken;
    private String mRefreshToken;

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }
}
