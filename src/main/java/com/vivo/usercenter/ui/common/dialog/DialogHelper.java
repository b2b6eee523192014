/*
 * Static helpers that each create one of this package's dialog fragments, show it on the given
 * FragmentManager under that class's TAG, and return it so the caller can dismiss it later.
 */
package com.vivo.usercenter.ui.common.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

/**
 * @Description 管理common页面dialog
 **/
public class DialogHelper {
    public static NetworkErrorDialog showNetworkErrorDialog(FragmentManager fm) {
        NetworkErrorDialog dialog = NetworkErrorDialog.newInstance();
        dialog.show(fm, NetworkErrorDialog.TAG);
        return dialog;
    }

    /**
     * An empty or null message leaves LoadingDialog on its default loading text.
     */
    public static LoadingDialog showLoadingDialog(FragmentManager fm, String message) {
        LoadingDialog dialog = LoadingDialog.newInstance(message);
        dialog.show(fm, LoadingDialog.TAG);
        return dialog;
    }

    public static LoadingDialog showLoadingDialog(FragmentManager fm) {
        LoadingDialog dialog = LoadingDialog.newInstance();
        dialog.show(fm, LoadingDialog.TAG);
        return dialog;
    }

    /**
     * Passes null button texts, so CommonDialog uses its default OK and cancel strings.
     */
    public static CommonDialog showDiloag(FragmentManager fm, String title, String message,
            DialogInterface.OnClickListener positiveOnClick,
            DialogInterface.OnClickListener negativeOnClick) {
        CommonDialog dialog = CommonDialog
                .newInstance(title, message, null, null, positiveOnClick, negativeOnClick);
        dialog.show(fm, CommonDialog.TAG);
        return dialog;
    }

    /**
     * Empty or null button texts fall back to the same defaults as the shorter overload.
     */
    public static CommonDialog showDiloag(FragmentManager fm, String title, String message,
            String pBtnText, String nBtnText,
            DialogInterface.OnClickListener positiveOnClick,
            DialogInterface.OnClickListener negativeOnClick) {
        CommonDialog dialog = CommonDialog
                .newInstance(title, message, pBtnText, nBtnText, positiveOnClick,
                        negativeOnClick);
        dialog.show(fm, CommonDialog.TAG);
        return dialog;
    }
}
