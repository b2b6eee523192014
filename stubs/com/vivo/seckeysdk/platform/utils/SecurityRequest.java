// Stand-in for the vivo security-key SDK's com.vivo.seckeysdk.platform.utils.SecurityRequest (vendor SDK, not
// available): one cipher request's context, type and log tag, as the SDK's utils classes read them.
package com.vivo.seckeysdk.platform.utils;

import android.content.Context;

public class SecurityRequest {

    private final Context mContext;
    private final int mType;
    private final String mLogTag;

    public SecurityRequest(Context context, int type, String logTag) {
        mContext = context;
        mType = type;
        mLogTag = logTag;
    }

    public Context getContext() {
        return mContext;
    }

    public int getType() {
        return mType;
    }

    public String getLogTag() {
        return mLogTag;
    }
}
