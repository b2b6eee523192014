// Stand-in for the vivo push SDK's com.vivo.push.model.UPSNotificationMessage (vendor SDK, not available): a
// notification-bar message as BasePushMessageReceiver reads it from the received intent.
package com.vivo.push.model;

public class UPSNotificationMessage {

    private long mMsgId;
    private String mTitle;
    private String mContent;
    private int mSkipType;
    private String mSkipContent;

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getSkipType() {
        return mSkipType;
    }

    public void setSkipType(int skipType) {
        mSkipType = skipType;
    }

    public String getSkipContent() {
        return mSkipContent;
    }

    public void setSkipContent(String skipContent) {
        mSkipContent = skipContent;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{msgId=" + mMsgId + ", title='" + mTitle + "', content='" + mContent
                + "', skipType=" + mSkipType + ", skipContent='" + mSkipContent + "'}";
    }
}
