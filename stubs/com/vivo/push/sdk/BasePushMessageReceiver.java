// Stand-in for the vivo push SDK's com.vivo.push.sdk.BasePushMessageReceiver (vendor SDK, not available): a
// BroadcastReceiver that turns a received push intent (action ACTION_RECEIVE, extras below) into the message
// objects and calls the app's overrides; a notification the app does not intercept is shown, and tapping it comes
// back here as a click.
package com.vivo.push.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class BasePushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";

    /** Extra "command": what the intent carries. */
    public static final String EXTRA_COMMAND = "command";
    public static final int COMMAND_NOTIFICATION_ARRIVED = 1;
    public static final int COMMAND_NOTIFICATION_CLICKED = 2;
    public static final int COMMAND_TRANSMISSION = 3;
    public static final int COMMAND_REG_ID = 4;

    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SKIP_TYPE = "skip_type";
    public static final String EXTRA_SKIP_CONTENT = "skip_content";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_REG_ID = "reg_id";

    private static final String CHANNEL_ID = "vivo_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
            case COMMAND_NOTIFICATION_ARRIVED:
                UPSNotificationMessage arrived = toNotificationMessage(intent);
                if (!onNotificationMessageArrived(context, arrived)) {
                    showNotification(context, intent, arrived);
                }
                break;
            case COMMAND_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, toNotificationMessage(intent));
                break;
            case COMMAND_TRANSMISSION:
                UnvarnishedMessage message = new UnvarnishedMessage();
                message.setMsgId(intent.getLongExtra(EXTRA_MSG_ID, 0));
                message.setMessage(intent.getStringExtra(EXTRA_MESSAGE));
                onTransmissionMessage(context, message);
                break;
            case COMMAND_REG_ID:
                onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
                break;
            default:
                break;
        }
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    /**
     * True intercepts the notification: it is not shown.
     */
    public abstract boolean onNotificationMessageArrived(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);

    public boolean isAllowNet(Context context) {
        return true;
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    private static UPSNotificationMessage toNotificationMessage(Intent intent) {
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setMsgId(intent.getLongExtra(EXTRA_MSG_ID, 0));
        message.setTitle(intent.getStringExtra(EXTRA_TITLE));
        message.setContent(intent.getStringExtra(EXTRA_CONTENT));
        message.setSkipType(intent.getIntExtra(EXTRA_SKIP_TYPE, 0));
        message.setSkipContent(intent.getStringExtra(EXTRA_SKIP_CONTENT));
        return message;
    }

    private void showNotification(Context context, Intent intent, UPSNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent click = new Intent(intent).setClass(context, getClass())
                .putExtra(EXTRA_COMMAND, COMMAND_NOTIFICATION_CLICKED);
        int id = (int) message.getMsgId();
        PendingIntent pending = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(CHANNEL_ID, id, builder.build());
    }
}
