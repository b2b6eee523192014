// Stand-in for the vivo push SDK's com.vivo.push.model.UnvarnishedMessage (vendor SDK, not available): a
// pass-through (transmission) message as BasePushMessageReceiver reads it from the received intent.
package com.vivo.push.model;

public class UnvarnishedMessage {

    private long mMsgId;
    private String mMessage;

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "UnvarnishedMessage{msgId=" + mMsgId + ", message='" + mMessage + "'}";
    }
}
