/*
 * Holds user-related state at app scope as LiveData: member header, achievements, user info data,
 * login state, the decoration-new result and a token-invalid flag, plus a plain activation flag.
 * The member header, achievement, user info and login state holders are created lazily on first
 * get and can be swapped by their setters. The token and decoration holders are created with the
 * model and updated only through postValue.
 */
package com.vivo.usercenter.global;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.vivo.ic.VLog;
import com.vivo.usercenter.model.DecorateHasNewResponse;
import com.vivo.usercenter.model.MemberHeaderResponse;
import com.vivo.usercenter.model.UserInfoCardResponse;

/**
 * 涉及用户信息相关的livedata
 */
public class UserInfoGlobalViewModel extends AndroidViewModel {
    private static final String TAG="UserInfoGlobalViewModel";
    private MutableLiveData<MemberHeaderResponse.MemberHeader> mMemberHeader;
    private MutableLiveData<UserInfoCardResponse.UserAchievement> mUserAchievement;
    /**
     * A plain field, not LiveData, so changes to it cannot be observed.
     */
    private boolean mAppActivated=false;
    private final MutableLiveData<Boolean> mIsTokenInvalidate=new MutableLiveData<>();
    private final MutableLiveData<DecorateHasNewResponse.DecorateHasNew> mDecorateHasNew =new MutableLiveData<>();
    private MutableLiveData<UserInfoCardResponse.DataBean> mUserInfoData;
    private MutableLiveData<Boolean> mAccountLoginState;

    public UserInfoGlobalViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MemberHeaderResponse.MemberHeader> getMemberHeader() {
        // Created lazily, so every caller shares one instance after the first call, until
        // setMemberHeader replaces it.
        if(mMemberHeader==null){
            mMemberHeader=new MutableLiveData<>();
        }
        return mMemberHeader;
    }

    public void setMemberHeader(MutableLiveData<MemberHeaderResponse.MemberHeader> memberHeader) {
        mMemberHeader = memberHeader;
    }

    public MutableLiveData<UserInfoCardResponse.UserAchievement> getUserAchievement() {
        if(mUserAchievement==null){
            mUserAchievement=new MutableLiveData<>();
        }
        return mUserAchievement;
    }

    public void setUserAchievement(MutableLiveData<UserInfoCardResponse.UserAchievement> userAchievement) {
        mUserAchievement = userAchievement;
    }

    public MutableLiveData<DecorateHasNewResponse.DecorateHasNew> getDecorateHasNew() {
        return mDecorateHasNew;
    }

    public void setDecorateHasNew(DecorateHasNewResponse.DecorateHasNew param) {
        // postValue allows calls from background threads; observers get the value later, on the
        // main thread.
        this.mDecorateHasNew.postValue(param);
    }

    public MutableLiveData<Boolean> getIsTokenInvalidate() {
        return mIsTokenInvalidate;
    }

    public void setIsTokenInvalidate(boolean isTokenInvalidate) {
        Boolean invalidateValue = mIsTokenInvalidate.getValue();
        VLog.d(TAG,"setIsTokenInvalidate --------- isTokenInvalidate:"+isTokenInvalidate+", invalidateValue:"+invalidateValue);

        // Posts when there is no value yet or when the new value differs, and skips repeats. For
        // example, with a current value of true, a call with true posts nothing, while a call with
        // false posts false.
        if (invalidateValue==null){
            mIsTokenInvalidate.postValue(isTokenInvalidate);
        }else if (invalidateValue!=isTokenInvalidate){
            mIsTokenInvalidate.postValue(isTokenInvalidate);
        }
    }

    public boolean isAppActivated() {
        return mAppActivated;
    }

    public void setAppActivated(boolean appActive) {
        mAppActivated = appActive;
    }

    public MutableLiveData<UserInfoCardResponse.DataBean> getUserInfoData() {
        if(mUserInfoData==null){
            mUserInfoData=new MutableLiveData<>();
        }
        return mUserInfoData;
    }

    public void setUserInfoData(MutableLiveData<UserInfoCardResponse.DataBean> userInfoData) {
        mUserInfoData = userInfoData;
    }

    public MutableLiveData<Boolean> getAccountLoginState() {
        if(mAccountLoginState==null){
            // Unlike the other lazy holders, this one starts at false rather than empty, so
            // observers see a logged-out state until an update arrives.
            mAccountLoginState=new MutableLiveData<>(false);
        }
        return mAccountLoginState;
    }

    public void setAccountLoginState(MutableLiveData<Boolean> accountLoginState) {
        mAccountLoginState = accountLoginState;
    }
}
