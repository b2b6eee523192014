/*
 * In developer mode, forwards analytics results and H5 events for one target appId to an external
 * visual tool through a content provider. Callbacks and onJsEvent run on the caller's thread,
 * filter by targetAppId and queue messages on one HandlerThread, where TransmitHandler queries the
 * target appId and inserts encrypted payloads. Common attributes (code 1003) are kept in
 * pendingCommonMessage and queued once before the next event; commonSent is reset by onAppPause or
 * by a changed payload. Until init runs in DEV_MODE, transmitHandler is null.
 */
package com.vivo.analytics.callback;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.analytics.VivoSDKTracker;
import com.vivo.analytics.core.log.Logger;
import com.vivo.analytics.core.event.Event;
import com.vivo.analytics.trace.TraceEvent;
import com.vivo.security.SecurityCipher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android 可视化领航事件回调转发至可视化工具
 */
public class VisualTransmitter implements GBC {
    private static final int MSG_INIT = 100;
    private static final int MSG_ANDROID_DATA = 101;
    private static final int MSG_H5_DATA = 102;
    private static final int MSG_COMMON_DATA = 103;

    /**
     * Key under which this instance registers with VivoSDKTracker.
     */
    private static final String channelId = "20000";
    private static final String TAG = "VisualTransmit";
    /**
     * Written on the handler thread by queryAppId and read on caller threads; while it is empty,
     * each isTargetAppId call queues another query.
     */
    private static volatile String targetAppId = ""; // 目标appId

    /**
     * 保存各appId最近一次的识别码策略
     */
    private final Map<String, Integer> idsByAppId= new HashMap<>();
    /**
     * 暂存的公共属性
     */
    private String pendingCommonMessage = "";
    /**
     * 是否已上报过公共属性
     */
    private volatile boolean commonSent = false;
    /**
     * Null until init runs in DEV_MODE; onJsEvent and sendInitMessage check for this.
     */
    private TransmitHandler transmitHandler;

    /**
     * 采用静态内部类的方式实现
     */
    private static class InstanceHolder{
         /**
          * Created when the holder class is first loaded by getInstance, which the JVM's class
          * initialization makes lazy and done once.
          */
         private static final VisualTransmitter INSTANCE = new VisualTransmitter();
    }

    public static VisualTransmitter getInstance(){
         return InstanceHolder.INSTANCE;
    }

    private VisualTransmitter(){
    }

    /**
     * Outside DEV_MODE nothing is set up and no callback is registered; a second call starts
     * another thread and replaces transmitHandler.
     */
    public void init(Context context) {
        if (Logger.DEV_MODE) {
            HandlerThread thread = new HandlerThread("Transmit");
            thread.start();
            transmitHandler = new TransmitHandler(thread.getLooper(),context);
            VivoSDKTracker.registerCallback(channelId, this);
            // Queues the first query for the target appId.
            onAppResume();
            Logger.debug(TAG, "init success");
        }
    }

    /**
     * Left empty; results reach this class through onCallback.
     */
    @Override
    public void onRespond(int status, String responseJson, List<Event> events, String appId) {

    }

    public void onJsEvent(String event) {
        if (null != transmitHandler) {
            //顺序有关，要先发公共属性
            sendPendingCommon();
            try {
                JSONObject obj = new JSONObject(event);
                // A missing common.appId or invalid JSON throws here, and the catch below logs it
                // and drops the event.
                String appId = obj.getJSONObject("common").getString("appId");
                // Events for other appIds are dropped, as are all events while the target appId is
                // still unknown.
                if (isTargetAppId(appId)) {
                    if (Logger.VERBOSE) {
                        Logger.debug(TAG, "onJSEvent: " + event);
                    }
                    Message msg = transmitHandler.obtainMessage();
                    msg.what = MSG_H5_DATA;
                    msg.obj = event;
                    msg.sendToTarget();
                }
            } catch (Exception ex) {
                Logger.error(TAG, "parse failed1:", ex);
            }
        } else {
            Logger.error(TAG, "error: js event before android SDK init!");
        }
    }



    @Override
    public void onCallback(RP res) {
        int code = res.getCode();
        if (!isTargetAppId(res.getAppId())) {
            return;
        }
        // Code 1002 carries event data: the common payload is queued first, then the enriched
        // event.
        if (code == 1002) {
            //需要首先发通用属性
            sendPendingCommon();
            String msg = buildMessage(res);
            Message msg1 = transmitHandler.obtainMessage();
            msg1.what = MSG_ANDROID_DATA;
            msg1.obj = msg;
            msg1.sendToTarget();
        } else if (code == 1003) {
            // A changed common payload replaces the kept one and is sent again.
            synchronized (this) {
                String common = res.getMsg();
                // Example: a first payload "{x}" is stored and commonSent cleared, so it is
                // queued; a repeated "{x}" leaves commonSent true and nothing is queued; an empty
                // payload is ignored.
                if (!TextUtils.isEmpty(common) && !TextUtils.equals(common, pendingCommonMessage)) {
                    pendingCommonMessage = common;
                    commonSent = false;
                }
                // sendPendingCommon is synchronized on this as well, and the lock is re-entrant.
                sendPendingCommon();
            }
        }
    }

    private synchronized void sendPendingCommon() {
        // commonSent is set before queuing, so the common data is queued once until onAppPause or
        // a changed payload clears it. The handler queue is FIFO, so common data goes out before
        // any event queued after this call.
        if (!commonSent && !TextUtils.isEmpty(pendingCommonMessage)) {
            commonSent = true;
            Message msg1 = transmitHandler.obtainMessage();
            msg1.what = MSG_COMMON_DATA;
            msg1.obj = pendingCommonMessage;
            msg1.sendToTarget();
        }
    }


    @Override
    public boolean onIdsChange(String appId, int identifiers) {
        // Returns true when the appId is new or its strategy differs, storing the new value; e.g.
        // ("a",1) gives true, ("a",1) again false, ("a",2) true.
        if (null == idsByAppId.get(appId) || identifiers != idsByAppId.get(appId)) {
            idsByAppId.put(appId, identifiers);
            return true;
        }
        return false;
    }

    public void onAppResume() {
        Logger.debug(TAG,"onAppResume: ");
        // Each resume queues another query, which overwrites targetAppId whenever the provider
        // returns a row.
        sendInitMessage();
    }

    public void onAppPause() {
        Logger.debug(TAG,"onAppPause: ");
        // pendingCommonMessage is kept, so the next event after this re-sends the same common
        // data.
        commonSent = false;
    }

    /**
     * Does nothing before init.
     */
    private void sendInitMessage() {
        if (null != transmitHandler) {
            Message msg = transmitHandler.obtainMessage();
            msg.what = MSG_INIT;
            msg.sendToTarget();
        }
    }


    /**
     * 判断是否是目标应用的事件回调，策略为先查询一次并缓存下来。所以可视化工具运行期间不能够更换测试appId。
     * @param appId
     * @return true是目标appId的回调
     */
    private boolean isTargetAppId(String appId) {
        if (Logger.VERBOSE) {
            Logger.debug(TAG, "isTargetAppId, targetAppId: " + targetAppId + ",appId:" + appId);
        }
        // The query is only queued, so this call still returns false while the appId is unknown
        // and the current result is dropped.
        if (TextUtils.isEmpty(targetAppId)) {
            // 在Handler线程中异步查询，不阻塞当前线程
            sendInitMessage();
        }

        return null != targetAppId &&  targetAppId.equals(appId);
    }

    /**
     * Adds fields to the result's JSON message using only the first event, so the event list must
     * not be empty. For event type 101 the event must be a TraceEvent, and event_time, isJump and
     * isIntercept are added. eventType and originType are always added; on a JSONException the
     * original message is returned unchanged.
     */
    private String buildMessage(RP res) {
        String msg = res.getMsg();
        Event event = res.getEvents().get(0);
        try {
            JSONObject obj = new JSONObject(msg);
            if (res.getEventType()==101) {
                    TraceEvent traceEvent = (TraceEvent) event;
                    obj.put("event_time", String.valueOf(event.getCreateTime()));
                    obj.put("isJump", traceEvent.isJump());
                    obj.put("isIntercept", traceEvent.isInterceptPierce());
            }
            obj.put("eventType", event.getEventType());
            obj.put("originType", event.getOriginType());
            msg = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }



    /**
     * Runs on the "Transmit" HandlerThread, so every provider query and insert happens on that one
     * thread, in queue order.
     */
    private static class TransmitHandler extends Handler {

        private static final String H5_DATA_KEY = "data_h5";
        private static final String ANDROID_DATA_KEY = "data_android";
        private static final String COMMON_DATA_KEY = "data_common";
        private static final String ENCRYPTED_APP_URI = "ADQAAAAATOesfwABJGpuaXNnbWFpbkBjb20udml2by5hbmFseXRpY3MuZXhhbXBsZQACBY5sWsBQT1iTbbJSECKPkonYZS3xn2KbdtOSHmPdJy1yZfF0Fh3xymk0C44yRxZoAmf9zszUC8i_BF5lSChK0Hs";
        private static final String ENCRYPTED_DATA_URI = "ADQAAAAATOesfwABJGpuaXNnbWFpbkBjb20udml2by5hbmFseXRpY3MuZXhhbXBsZQACBY5sWsBQT1iTbbJSECKPkonYZS3xn2KbdtOSHmPdJy1yah9kGfLb6na0Dj5FIC1Gd1eLm7s8LpWoWnys0aMLQLQ";


        /**
         * Decrypts the provider URIs and encrypts every outgoing payload.
         */
        private final SecurityCipher cipher;
        private final Context context;
        private Uri appUri;
        private Uri dataUri;


        /**
         * If decryption or parsing fails, the URIs stay null; later queries and inserts then fail
         * inside their own try blocks and are only logged.
         */
        public TransmitHandler(Looper looper, Context context) {
            super(looper);
            appUri = null;
            dataUri = null;
            cipher = new SecurityCipher(context);
            this.context = context;

            try {
                String appid = cipher.aesEncryptString(ENCRYPTED_APP_URI);
                String data = cipher.aesEncryptString(ENCRYPTED_DATA_URI);
                Logger.debug(TAG, "TransmitHandler app: " + appid);
                Logger.debug(TAG, "TransmitHandler data: " + data);
                appUri = Uri.parse(cipher.aesDecryptString(ENCRYPTED_APP_URI));
                dataUri= Uri.parse(cipher.aesDecryptString(ENCRYPTED_DATA_URI));
            } catch (Exception e) {
                if(Logger.DEBUG) {
                    Logger.error(TAG, "init error:" + e.toString());
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT:
                    queryAppId();
                    break;
                case MSG_ANDROID_DATA:
                    insertData(ANDROID_DATA_KEY, (String) msg.obj);
                    break;
                case MSG_H5_DATA:
                    insertData(H5_DATA_KEY, (String) msg.obj);
                    break;
                case MSG_COMMON_DATA:
                    insertData(COMMON_DATA_KEY, (String) msg.obj);
                    break;
                // Unknown message codes are ignored.
                default:
                    break;
            }
        }


        /**
         * Reads column 0 of the first row; an empty cursor leaves targetAppId unchanged, and the
         * finally block closes the cursor on every path.
         */
        private void queryAppId() {
            Cursor cursor = null;
            Logger.debug(TAG, "queryAppId: ");
            try {
                cursor = context.getContentResolver().query(appUri, null, null, null, null);
                if (null != cursor && cursor.moveToFirst()) {
                    targetAppId = cursor.getString(0);
                }
            } catch (Exception e) {
                Logger.error(TAG, "queryAppId failed: " + e);
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }

        /**
         * The key tells the tool the source (H5, Android or common). The payload is AES-encrypted
         * from its UTF-8 bytes and Base64-encoded without line breaks. On failure it is logged and
         * lost, with no retry.
         */
        private void insertData(String key, String msg) {
            if (Logger.VERBOSE) {
                Logger.debug(TAG, "insertData: " + msg);
            }
            try {
                String encryptkey = Base64.encodeToString(cipher.aesEncryptBinary(msg.getBytes("UTF-8")), Base64.NO_WRAP);
                ContentValues values = new ContentValues();
                values.put(key, encryptkey);
                context.getContentResolver().insert(dataUri, values);
            } catch (Exception e) {
                Logger.error(TAG, "insert error:", e);
            }
        }

    }

}
