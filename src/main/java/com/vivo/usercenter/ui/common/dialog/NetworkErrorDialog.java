/*
 * Shows a network error dialog with fixed Chinese texts; its positive button opens the system
 * wireless settings and its negative button has no listener.
 */
package com.vivo.usercenter.ui.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.vivo.frameworksupport.widget.CompatDialog;
import com.vivo.usercenter.ui.common.dialog.base.BaseDialogFragment;

/**
 * @Description 网络错误
 **/
public class NetworkErrorDialog extends BaseDialogFragment {
    public static final String TAG = "NetworkErrorDialog";

    public static NetworkErrorDialog newInstance() {
        return new NetworkErrorDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CompatDialog dialog = new CompatDialog(requireActivity());
        dialog.setTitle("网络异常");
        dialog.setMessage("网络异常");
        // Starts the settings screen from this fragment with FLAG_ACTIVITY_CLEAR_TOP.
        dialog.setPositiveButton("确定", (dialogInterface, which) -> {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        // Added without a listener, so clicking it runs no code of this class.
        dialog.setNegativeButton("取消");
        return dialog.buildDialog().getDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
