/*
 * Handles push SDK callbacks. A tapped notification whose skip type is 3 goes to DeepLinkHelper
 * with the message's skip content. An arriving notification is intercepted whenever the app's
 * notification switch is off. Pass-through messages with a non-empty body are handed to
 * WebTurbo.pushArrive. The registration-id and network-permission callbacks only log, and network
 * permission is left to the base receiver.
 */
package com.vivo.usercenter.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.BasePushMessageReceiver;
import com.vivo.turbo.core.WebTurbo;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.help.NotificationHelper;

/**
 * @Describe: 客户端处理 push 自定义消息和通知栏消息
 */
public class PushMessageReceiverImpl extends BasePushMessageReceiver {

    private final static String TAG = "PushMessageReceiverImpl";

    /**
     * onNotificationMessageClicked:通知栏消息点击
     */
    @Override
    public void onNotificationMessageClicked(Context context,
                                             UPSNotificationMessage upsNotificationMessage) {
        VLog.d(TAG, " ----- onNotificationMessageClicked ----- " + upsNotificationMessage.getContent());
        // Any skip type other than 3 falls through and causes no navigation.
        int skipType = upsNotificationMessage.getSkipType();
        // 3: 跳转 deeplink
        if (skipType == 3) {
            DeepLinkHelper.jumpToUrl(upsNotificationMessage.getSkipContent());
        }
    }

    /**
     * onNotificationMessageArrived:通知栏消息到达时的回调
     *
     * @param context                应用上下文
     * @param upsNotificationMessage 收到的通知栏消息。根据消息内容来定义是否拦截
     */
    @Override
    public boolean onNotificationMessageArrived(Context context,
                                                UPSNotificationMessage upsNotificationMessage) {
        VLog.d(TAG, " ----- onNotificationMessageArrived ----- ");
        VLog.d(TAG, " upsNotificationMessage is: " + upsNotificationMessage.toString());
        VLog.d(TAG, " notification switch is: " + NotificationHelper.getNotificationSwitch());
        // The switch value is inverted. With the switch on this returns false and the notification
        // is shown. With it off it returns true, which this callback uses to intercept the
        // message.
        return !NotificationHelper.getNotificationSwitch();
    }

    /**
     * onReceiveRegId: 获取regId后的回调
     *
     * @param context context
     * @param s       regId
     */
    @Override
    public void onReceiveRegId(Context context, String s) {
        VLog.i(TAG, " ----- onReceiveRegId, s is: ----- " + s);
    }

    /**
     * 作用: 控制SDK发送网络请求
     * true：允许
     * false：不允许
     */
    @Override
    public boolean isAllowNet(Context context) {
        VLog.i(TAG, " ----- isAllowNet ----- ");
        return super.isAllowNet(context);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        VLog.i(TAG, " ----- onTransmissionMessage,  unvarnishedMessage is: ----- " + unvarnishedMessage.toString());
        // The base handler runs first, so WebTurbo receives the message only after it.
        super.onTransmissionMessage(context, unvarnishedMessage);
        String turboPushMessage = unvarnishedMessage.getMessage();
        if (!TextUtils.isEmpty(unvarnishedMessage.getMessage())) {
            // TextUtils.isEmpty treats both null and empty bodies as empty, so pushArrive never
            // receives either.
            WebTurbo.pushArrive(turboPushMessage);
        }
    }
}
