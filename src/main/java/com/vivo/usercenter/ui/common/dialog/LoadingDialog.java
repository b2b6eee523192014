/*
 * Builds a progress dialog whose text comes from an optional message argument and otherwise from
 * the app's loading string.
 */
package com.vivo.usercenter.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vivo.frameworksupport.widget.CompatProgressDialog;
import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.common.dialog.base.BaseDialogFragment;

/**
 * @Description 请求网络时的 loading
 **/
public class LoadingDialog extends BaseDialogFragment {
    public static final String TAG = "LoadingDialog";
    /**
     * Arguments key for the custom message text.
     */
    private static final String KEY_EXTRAS_MESSAGE = "message";

    public static LoadingDialog newInstance() {
        return newInstance(null);
    }

    public static LoadingDialog newInstance(String message) {
        LoadingDialog loadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        // Arguments are set only for a non-empty message, so newInstance(null) or newInstance("")
        // gives a fragment with no arguments at all.
        if (!TextUtils.isEmpty(message)) {
            bundle.putString(KEY_EXTRAS_MESSAGE, message);
            loadingDialog.setArguments(bundle);
        }
        return loadingDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle bundle = getArguments();
        String defaultMessage = getString(R.string.progress_loading);
        String message = defaultMessage;
        // With no arguments, or with a missing or empty stored message, the text stays the loading
        // string; only a non-empty stored message replaces it.
        if (bundle != null) {
            String argDefaultMessage = bundle.getString(KEY_EXTRAS_MESSAGE);
            if (!TextUtils.isEmpty(argDefaultMessage)) {
                defaultMessage = argDefaultMessage;
            }
            message = defaultMessage;
        }
        CompatProgressDialog dialog = new CompatProgressDialog(getContext());
        dialog.setMessage(message);
        // A tap outside does not close the loader, but the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
