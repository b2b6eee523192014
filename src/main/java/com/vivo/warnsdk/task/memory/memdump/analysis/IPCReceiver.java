/*
 * Delivers HeapAnalyzeService's messages to a ReceiverCallback. onReceiveResult reads the optional
 * message from the bundle and calls exactly one callback method per result code, on the thread of
 * the handler given to the constructor.
 */
package com.vivo.warnsdk.task.memory.memdump.analysis;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries HeapAnalyzeService's progress and result back to the dumping process's callback.
 */
public class IPCReceiver extends ResultReceiver {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_STATUS = 2;
    public static final int RESULT_ERROR = 3;
    public static final String KEY_MESSAGE = "message";

    public interface ReceiverCallback {
        void onSuccess();

        void onStatusChange(String status);

        void onError(String message);
    }

    private final ReceiverCallback mCallback;

    public IPCReceiver(ReceiverCallback callback, Handler handler) {
        super(handler);
        mCallback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Without a callback, every result is dropped.
        if (mCallback == null) {
            return;
        }
        // A missing bundle or key gives a null message, which is passed on as is.
        String message = resultData == null ? null : resultData.getString(KEY_MESSAGE);
        switch (resultCode) {
            case RESULT_SUCCESS:
                mCallback.onSuccess();
                break;
            case RESULT_STATUS:
                mCallback.onStatusChange(message);
                break;
            // Both RESULT_ERROR and any unknown code end up here, so an unexpected code is
            // reported as an error.
            default:
                mCallback.onError(message);
                break;
        }
    }
}
