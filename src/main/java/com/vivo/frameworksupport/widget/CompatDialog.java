/*
 * Wraps an AlertDialog.Builder themed by the theme helper. Setters collect the title, message,
 * tip, checkbox label, buttons and a custom view; buildDialog then creates the AlertDialog, and
 * show, dismiss and the listener and cancel setters act on that dialog only once it exists.
 * Message, tip and checkbox text are held in fields until buildDialog, which picks a plain
 * message, a CustomDialogLayout, or the caller's own view. Buttons given only text get a
 * DefaultClickListener that records which button was pressed, dismisses the dialog and forwards to
 * the listener from the matching set...Click method. Buttons given a listener directly bypass all
 * of that.
 */
package com.vivo.frameworksupport.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.vivo.frameworksupport.common.theme.VivoThemeUtil;
import com.vivo.frameworksupport.widget.component.CustomDialogLayout;

public class CompatDialog {
    /**
     * Values stored in mClickBtnType by the default listeners. They are not the platform's
     * DialogInterface button constants that getButton expects.
     */
    public static final int OK_BTN = 0;
    public static final int CANCEL_BTN = 1;
    public static final int MIDDLE_BTN = 2;

    /**
     * Null until buildDialog; show, dismiss, getButton, setOnDismissListener and the cancel
     * setters do nothing before then.
     */
    private AlertDialog mDialog;

    private Context mContext;
    private Resources mRes;
    private AlertDialog.Builder mBuilder;

    private OnClickListener mPositiveClickListener;
    private OnClickListener mNegativeClickListener;
    private OnClickListener mMiddleClickListener;

    /**
     * Built only when buildDialog needs a tip, a checkbox or a changed message gravity; isChecked
     * reads the checkbox from it.
     */
    private CustomDialogLayout mCustomLayout;

    private String mTipText;
    private String mCheckBoxText;
    private String mMessageText;

    /**
     * Holds -1 until a button using DefaultClickListener is pressed. It is never reset, so it
     * keeps the last such press.
     */
    private int mClickBtnType = -1;
    private int mMessageGravity = Gravity.CENTER;
    private int mTipGravity = Gravity.CENTER;

    /**
     * Set by setMessageGravity so that even a message-only dialog uses the custom layout, where
     * the gravity can apply.
     */
    private boolean mChangeMessageGravity  = false;
    private View mUserCustomView;

    public CompatDialog(Context context) {
        int ThemeID = VivoThemeUtil.getInstance(context).getAlertDialogStyle();

        mBuilder = new AlertDialog.Builder(context, ThemeID);
        mRes = context.getResources();
        mContext = context;
    }

    /**
     * Title and button text go straight into the builder, while message text is kept until
     * buildDialog decides where it is shown.
     */
    public CompatDialog setTitle(String title) {
        mBuilder.setTitle(title);

        return this;
    }

    public CompatDialog setTitle(int stringID) {
        mBuilder.setTitle(stringID);
        return this;
    }

    public CompatDialog setMessage(String messageText) {
        mMessageText = messageText;
        return this;
    }

    public CompatDialog setMessage(int stringID) {
        // The string is resolved now, so an unknown id throws here rather than at build time.
        mMessageText = mRes.getString(stringID);
        return this;
    }


    public CompatDialog setTipLabel(String tipText) {
        mTipText = tipText;
        return this;
    }

    public CompatDialog setTipLabel(int stringID) {
        mTipText = mRes.getString(stringID);
        return this;
    }

    public CompatDialog setCheckBoxLabel(String text) {
        mCheckBoxText = text;
        return this;
    }

    public CompatDialog setCheckBoxLabel(int stringID) {
        mCheckBoxText = mRes.getString(stringID);
        return this;
    }

    /**
     * 使用默认的点击回调处理
     */
    public CompatDialog setPositiveButton(String btnText) {
        // Text-only buttons route clicks through DefaultClickListener, which calls whatever
        // setPositiveButtonClick stored at click time, so the two calls may come in either order.
        mBuilder.setPositiveButton(btnText, new DefaultClickListener(OK_BTN));

        return this;
    }

    public CompatDialog setPositiveButton(int stringID) {
        mBuilder.setPositiveButton(stringID, new DefaultClickListener(OK_BTN));

        return this;
    }

    /**
     * 扩展一个单独的setOnClickListener接口
     */
    public CompatDialog setPositiveButtonClick(OnClickListener listener){
        mPositiveClickListener = listener;
        return this;
    }

    /**
     * 提供自定义的文字按钮点击处理
     */
    public CompatDialog setPositiveButton(String btnText, OnClickListener listener) {
        // The listener goes straight to the builder, so this button's press does not update
        // getClickBtnType and does not reach the listener from setPositiveButtonClick.
        mBuilder.setPositiveButton(btnText, listener);

        return this;
    }

    public CompatDialog setPositiveButton(int stringID, OnClickListener listener) {
        mBuilder.setPositiveButton(stringID, listener);

        return this;
    }

    /**
     * 使用默认的点击回调处理
     */
    public CompatDialog setNegativeButton(String btnText) {
        mBuilder.setNegativeButton(btnText, new DefaultClickListener(CANCEL_BTN));

        return this;
    }

    public CompatDialog setNegativeButton(int stringID) {
        mBuilder.setNegativeButton(stringID, new DefaultClickListener(CANCEL_BTN));
        return this;
    }

    public CompatDialog setNegativeButtonClick(OnClickListener listener){
        mNegativeClickListener = listener;
        return this;
    }

    public CompatDialog setNegativeButton(String text, OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);

        return this;
    }

    public CompatDialog setNegativeButton(int stringID, OnClickListener listener){
        mBuilder.setNegativeButton(stringID, listener);

        return this;
    }

    public CompatDialog setMiddleButton(String btnText) {
        // The middle button maps to the builder's neutral button.
        mBuilder.setNeutralButton(btnText, new DefaultClickListener(MIDDLE_BTN));

        return this;
    }

    public CompatDialog setMiddleButton(int stringID) {
        mBuilder.setNeutralButton(stringID, new DefaultClickListener(MIDDLE_BTN));
        return this;
    }

    public CompatDialog setMiddleButtonClick(OnClickListener listener){
        mMiddleClickListener = listener;
        return this;
    }

    public CompatDialog setMiddleButton(String text, OnClickListener listener) {
        mBuilder.setNeutralButton(text, listener);

        return this;
    }

    public CompatDialog setMiddleButton(int stringID, OnClickListener listener){
        mBuilder.setNeutralButton(stringID, listener);

        return this;
    }

    public CompatDialog setMessageGravity(int gravity){
        mMessageGravity = gravity;
        mChangeMessageGravity = true;
        return this;
    }
    /**
     * Unlike setMessageGravity this sets no flag, so tip gravity takes effect only when a tip, a
     * checkbox label or a message gravity already causes the custom layout to be built.
     */
    public CompatDialog setTipGravity(int gravity){
        mTipGravity = gravity;
        return this;
    }

    public CompatDialog setCustomView(View view) {
        // A custom view takes priority in buildDialog, and message, tip and checkbox text are then
        // not shown.
        mUserCustomView = view;
        return this;
    }

    public AlertDialog getDialog() {
        return mDialog;
    }
    /**
     * CompatDialog在这里返回多选按钮的选中状态
     */
    public boolean isChecked() {
        // Returns false when no custom layout was built, for example when only a message was set.
        if (null != mCustomLayout) {
            return mCustomLayout.isChecked();
        }

        return false;
    }

    public int getClickBtnType() {
        return mClickBtnType;
    }

    /**
     * Expects the platform's button constants such as DialogInterface.BUTTON_POSITIVE, and returns
     * null before buildDialog.
     */
    public Button getButton(int whichButton) {
        if (null != mDialog) {
            return mDialog.getButton(whichButton);
        }
        return null;
    }

    public CompatDialog buildDialog() {

        // For example, a message plus a checkbox label gives a CustomDialogLayout holding both,
        // while a message alone with default gravity goes to the builder's own message view.
        if(mUserCustomView != null) {
            mBuilder.setView(mUserCustomView);
        } else {
            if (!TextUtils.isEmpty(mTipText) || !TextUtils.isEmpty(mCheckBoxText) || mChangeMessageGravity) {
                mCustomLayout = new CustomDialogLayout(mContext, mMessageText, mTipText, mCheckBoxText);
                mCustomLayout.setMessageGravity(mMessageGravity);
                mCustomLayout.setTipGravity(mTipGravity);
                mBuilder.setView(mCustomLayout);
            } else {
                mBuilder.setMessage(mMessageText);
            }
        }
        // mDialog在整个类中第一次初始化
        mDialog = mBuilder.create();

        return this;
    }

    /**
     * 在buildDialog后才能调用，否则mDialog=null
     */
    public void show() {
        // Does nothing if the dialog is not yet built or is already showing.
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Must follow buildDialog; before that the listener is dropped.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (null != mDialog) {
            mDialog.setOnDismissListener(listener);
        }
    }

    /**
     * 默认的点击回调处理，设置的几个setting分别指定其type，此类对应确定、取消和中间按钮点击
     *
     */
    private class DefaultClickListener implements DialogInterface.OnClickListener {
        /**
         * Holds one of OK_BTN, CANCEL_BTN or MIDDLE_BTN, fixed per button.
         */
        private int mClickButtonType;

        public DefaultClickListener(int type) {
            mClickButtonType = type;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The type is recorded before dismissal and forwarding, so the forwarded listener can
            // already read it through getClickBtnType.
            mClickBtnType = mClickButtonType;
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            // The forwarded listener receives the platform's which value, not the OK_BTN-style
            // type.
            switch (mClickButtonType) {
                case OK_BTN:
                    if (null != mPositiveClickListener) {
                        mPositiveClickListener.onClick(dialog, which);
                    }
                    break;

                case CANCEL_BTN:
                    if (null != mNegativeClickListener) {
                        mNegativeClickListener.onClick(dialog, which);
                    }
                    break;

                case MIDDLE_BTN:
                    if (null != mMiddleClickListener) {
                        mMiddleClickListener.onClick(dialog, which);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 拦截back按键，使dialog无法通过back按键取消
     */
    public void setCanceledWhenKeyBack(boolean isCancelable) {
        if (mDialog != null) {
            // The key listener consumes every BACK key event, so back cannot cancel the dialog.
            // Other keys return false and keep their normal handling.
            mDialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return (keyCode == KeyEvent.KEYCODE_BACK);
                }
            });
        }
    }


    /**
     * 设置是否可以通过点击边框或者外部取消dialog，true表示可以取消
     */
    public void setCanceledOnTouchOutside(boolean isCanceled) {
        // Takes effect only after buildDialog.
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(isCanceled);
        }
    }
}
