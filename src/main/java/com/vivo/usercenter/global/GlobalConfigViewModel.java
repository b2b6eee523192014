/*
 * Holds app-wide state: a gift URL published as LiveData, and a plain first-start flag that starts
 * as true.
 */
package com.vivo.usercenter.global;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.vivo.ic.VLog;

/**
 * app存活周期的全局配置livedata
 */
public class GlobalConfigViewModel extends AndroidViewModel {
    private static final String TAG = "GlobalConfigViewModel";
    private boolean mIsFirstStart = true;

    private final MutableLiveData<String> mGiftUrl = new MutableLiveData<>();

    public GlobalConfigViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getGiftUrl() {
        return mGiftUrl;
    }

    public void setGiftUrl(String value) {
        // Null values and values equal to the current one are dropped, so observers see only
        // changes. postValue lets this run off the main thread, but getValue may not yet reflect a
        // value that is still being posted.
        if (value != null && !value.equals(mGiftUrl.getValue())) {
            VLog.d(TAG, "post gift url " + value);
            mGiftUrl.postValue(value);
        }
    }

    public boolean isFirstStart() {
        return mIsFirstStart;
    }

    public void setFirstStart(boolean firstStart) {
        mIsFirstStart = firstStart;
    }
}
