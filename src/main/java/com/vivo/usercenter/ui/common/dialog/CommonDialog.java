/*
 * Shows a two-button dialog whose title, message, button labels and click listeners are passed to
 * the constructor and kept only in fields. onCreateDialog reads those fields to build a
 * CompatDialog and falls back to the app's OK and cancel strings for empty labels. onStart then
 * applies night-mode handling to the dialog's content view. Because nothing is stored in the
 * fragment arguments, onCreate closes any instance that the framework restores from saved state.
 */
package com.vivo.usercenter.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vivo.frameworksupport.widget.CompatDialog;
import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.common.dialog.base.BaseDialogFragment;
import com.vivo.usercenter.utils.DisplayUtil;

/**
 * @Description 通用dialog
 **/
public class CommonDialog extends BaseDialogFragment {
    /**
     * Tag used as the fragment tag when DialogHelper shows this dialog.
     */
    public static final String TAG = "CommonDialog";
    /**
     * These six fields are set only by the six-argument constructor. With the no-argument
     * constructor every one stays null, and only the label defaults in onCreateDialog fill
     * anything in.
     */
    private String mTitle;
    private String mMessage;
    private String mPositiveLabel;
    private String mNegativeLabel;
    private DialogInterface.OnClickListener mPositiveOnClick;
    private DialogInterface.OnClickListener mNegativeOnClick;

    /**
     * @param title              标题
     * @param message            内容区域
     * @param positiveStr        确定按钮文案
     * @param negativeStr        取消按钮文案
     * @param positiveOnClick    确定事件
     * @param negativeOnClickStr 取消事件
     * @return 弹窗
     */
    public static CommonDialog newInstance(String title, String message,
            String positiveStr, String negativeStr,
            DialogInterface.OnClickListener positiveOnClick,
            DialogInterface.OnClickListener negativeOnClickStr) {
        return new CommonDialog(title, message, positiveStr, negativeStr, positiveOnClick,
                negativeOnClickStr);
    }

    /**
     * The framework needs this constructor to recreate the fragment; an instance built this way
     * has no texts or listeners.
     */
    public CommonDialog() {
    }

    public CommonDialog(String title, String message,
            String positiveStr, String negativeStr,
            DialogInterface.OnClickListener positiveOnClick,
            DialogInterface.OnClickListener negativeOnClickStr) {
        mTitle = title;
        mMessage = message;
        mPositiveLabel = positiveStr;
        mNegativeLabel = negativeStr;
        mPositiveOnClick = positiveOnClick;
        mNegativeOnClick = negativeOnClickStr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework recreates has lost its texts and listeners, so it closes at once.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CompatDialog dialog = new CompatDialog(requireActivity());
        dialog.setTitle(mTitle);
        dialog.setMessage(mMessage);
        // An empty or null label is replaced in the field itself, so a caller passing null gets
        // the app's OK text, as DialogHelper's shorter showDiloag does.
        if (TextUtils.isEmpty(mPositiveLabel)) {
            mPositiveLabel = getString(R.string.usercenter_ok);
        }
        // Both buttons are always added; the wrapper skips the call when no listener was given, so
        // a null listener is allowed.
        dialog.setPositiveButton(mPositiveLabel, (dialogInterface, which) -> {
            if (mPositiveOnClick != null) {
                mPositiveOnClick.onClick(dialogInterface, which);
            }
        });
        if (TextUtils.isEmpty(mNegativeLabel)) {
            mNegativeLabel = getString(R.string.usercenter_cancel);
        }
        dialog.setNegativeButton(mNegativeLabel, (dialogInterface, which) -> {
            if (mNegativeOnClick != null) {
                mNegativeOnClick.onClick(dialogInterface, which);
            }
        });
        return dialog.buildDialog().getDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because getDialog() and its window exist by then; the content view is
        // found through android.R.id.content.
        DisplayUtil.setNightMode(
                getDialog().getWindow().getDecorView().findViewById(android.R.id.content),
                0);
    }
}
