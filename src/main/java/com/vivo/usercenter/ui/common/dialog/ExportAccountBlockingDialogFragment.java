/*
 * Shows a blocking dialog when an overseas account is found, built from string resources with the
 * current phone name filled in. Its positive button hands the host activity to
 * BBKAccountManagerHelper to switch accounts, and its negative button finishes the host activity.
 * Each call to show first reports a trace event and only then shows the fragment.
 */
package com.vivo.usercenter.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.vivo.frameworksupport.widget.CompatDialog;
import com.vivo.usercenter.R;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.help.BBKAccountManagerHelper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.ui.common.dialog.base.BaseDialogFragment;
import com.vivo.usercenter.utils.CommonParamsUtil;

/**
 * 进入我的vivo海外登录国行账号拦截弹窗
 */

public class ExportAccountBlockingDialogFragment extends BaseDialogFragment {
    public static final String TAG = "ExportAccountBlockingDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getContext();
        final Resources resources = context.getResources();
        CompatDialog dialog = new CompatDialog(context);
        dialog.setTitle(resources.getString(R.string.export_account_blocking_title));
        // The format string takes two arguments, and both get the same phone name from
        // CommonParamsUtil.
        dialog.setMessage(resources.getString(R.string.export_account_blocking_content,
                CommonParamsUtil.getInstance()
                        .getCurrentPhoneName(),
                CommonParamsUtil.getInstance()
                        .getCurrentPhoneName()));
        dialog.setPositiveButton(resources.getString(R.string.switch_account),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Needs the fragment to still be attached, since requireActivity throws
                        // otherwise.
                        BBKAccountManagerHelper.getInstance()
                                .toVivoAccount(requireActivity());
                    }
                });
        dialog.setNegativeButton(resources.getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Exit closes the whole host activity, not just the dialog.
                requireActivity().finish();
            }
        });
        return dialog.buildDialog().getDialog();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        ReportHelper reportHelper = new ReportHelper();
        // Reported before super.show, so the event is sent once for every call to show.
        reportHelper.reportTraceData(ReportConstants.EXPORT_ACCOUNT_BLOCKING_DIALOG_SHOW, "null");
        super.show(manager, tag);
    }
}
