/*
 * Shows the privacy consent dialog that the app needs before it goes on, hosted by SplashActivity.
 * onCreateDialog inflates a data-bound layout and fills it with a summary text in which the user
 * agreement and privacy statement names carry link spans. It also wires the Presenter as the click
 * handler. The flag have_privacy_permissions, kept by Repository, ties the parts together:
 * onAgreeClick sets it to true before dismissing, and onDismiss finishes the host activity while
 * it is still false. The dialog is made non-cancelable in onStart, so the Presenter's buttons are
 * the way to close it.
 */
package com.vivo.usercenter.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.frameworksupport.widget.CompatDialog;
import com.vivo.usercenter.R;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.databinding.DialogPrivacyStatementBinding;
import com.vivo.usercenter.help.PermissionHelper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.ui.base.CommonBaseActivity;
import com.vivo.usercenter.ui.common.dialog.base.BaseDialogFragment;
import com.vivo.usercenter.ui.splash.SplashActivity;
import com.vivo.usercenter.ui.widget.text.UrlSpan;
import com.vivo.usercenter.utils.CommonParamsUtil;
import com.vivo.usercenter.utils.DisplayUtil;
import com.vivo.usercenter.utils.SdkInitUtil;

import vivo.util.VLog;

/**
 * @Description 合规弹窗
 **/
public class PrivacyStatementDialogFragment extends BaseDialogFragment {

    public static final String TAG = "PrivacyStatementDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Activity context = getActivity();
        final Resources resources = context.getResources();

        CompatDialog dialog = new CompatDialog(context);

        DialogPrivacyStatementBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.dialog_privacy_statement, null,
                        false);

        binding.setPermissionStorageSummary(getPermissionStorageSummary(resources));
        binding.setPresenter(new Presenter());
        TextView descriptionView = binding.permissionStorageDescription;
        // LinkMovementMethod makes the link spans clickable, and the transparent highlight color
        // hides the color that would otherwise mark a pressed link.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setHighlightColor(resources.getColor(android.R.color.transparent));

        dialog.setCustomView(binding.getRoot());

        return dialog.buildDialog().getDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With cancel turned off, the back key and outside taps cannot close the dialog, so it is
        // closed through the Presenter's dismiss calls.
        setCancelable(false);
        DisplayUtil.setNightMode(
                getDialog().getWindow().getDecorView().findViewById(android.R.id.content),
                0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //没有同意用户协议就finish掉APP
        if (!Repository.getInstance()
                .getBoolFromMmkv("have_privacy_permissions", false)) {
            getActivity().finish();
        }
    }

    /**
     * The summary format takes the user agreement name as its first argument and the privacy
     * statement name as its second. Each name is then searched in the formatted text and covered
     * by its own UrlSpan, from its index to that index plus its length.
     */
    private SpannableStringBuilder getPermissionStorageSummary(final Resources resources) {

        String loginAndRegister = resources
                .getString(R.string.privacy_statement);
        String userAgreement = resources.getString(R.string.user_agreement);

        String format = resources
                .getString(R.string.permission_storage_summary,
                        userAgreement,
                        loginAndRegister);

        // indexOf finds the first occurrence, so a name that appears twice becomes a link only at
        // its first position.
        int loginAndRegisterIndex = format.indexOf(loginAndRegister);
        int userAgreementIndex = format.indexOf(userAgreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
        spannableStringBuilder.setSpan(
                new UrlSpan(com.vivo.usercenter.R.color.hyperlinks_color,
                        "https://pages.example/privacy-statement"),
                loginAndRegisterIndex, loginAndRegisterIndex + loginAndRegister.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new UrlSpan(com.vivo.usercenter.R.color.hyperlinks_color,
                        "https://pages.example/user-agreement"),
                userAgreementIndex, userAgreementIndex + userAgreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * Click handler bound into the layout; it is an inner class so it can call dismiss and
     * getContext on this fragment.
     */
    public class Presenter {
        /**
         * The consent flag is stored before dismiss because onDismiss reads it and would otherwise
         * finish the activity.
         */
        public void onAgreeClick() {
            VLog.d(TAG, "onAgreeClick");
            new ReportHelper().reportTraceData(ReportConstants.PAGE_SPLASH_LOAD, "null");
            //置位已同意隐私协议
            Repository.getInstance().setData("have_privacy_permissions", true);
            new ReportHelper().reportTraceData(ReportConstants.PRIVACY_STATEMENT_AGREE_BUTTON_CLICK, "null");
            //更新全局配置
            Repository.getInstance().updateAllGlobalConfig();
            // The host must be a SplashActivity here, or this cast throws; the overseas branch
            // also casts it to CommonBaseActivity for its fragment manager.
            SplashActivity context = (SplashActivity) getContext();
            // An overseas account gets the blocking dialog instead of the main screen. Otherwise
            // the main screen opens only when the basic permissions are granted, as a new task
            // that clears the old one.
            if (CommonParamsUtil.getInstance().isAccountOverseas()) {
                VLog.d(TAG, "account oversea");
                ExportAccountBlockingDialogFragment fragment = new ExportAccountBlockingDialogFragment();
                fragment.show(((CommonBaseActivity) getContext()).getSupportFragmentManager(),
                        ExportAccountBlockingDialogFragment.TAG);
            } else if (PermissionHelper.checkBasicPermissions(context)) {
                VLog.d(TAG, "permission checked");
                ARouter.getInstance()
                        .build("/usercenter/main")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .withTransition(R.anim.main_translate_in, R.anim.splash_fade_out)
                        .navigation(context);
            }
            //sdk初始化
            SdkInitUtil.initSdk(getContext());
            // Reached in every branch after SDK init; with the flag already true, onDismiss leaves
            // the activity open.
            dismiss();
        }

        /**
         * Cancel dismisses without setting the flag, so onDismiss finishes the host activity.
         */
        public void onCancelClick() {
            dismiss();
        }
    }
}
