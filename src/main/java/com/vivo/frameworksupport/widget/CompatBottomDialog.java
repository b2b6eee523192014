package com.vivo.frameworksupport.widget;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.vivo.frameworksupport.common.VersionUtil;
import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

/**
 * Wrapper around AlertDialog.Builder that shows a full-width dialog anchored at the bottom. The
 * setters only configure the builder. buildDialog must run before show, getDialog,
 * setOnDismissListener or setCanceledOnTouchOutside have any effect.
 */
public class CompatBottomDialog {
    /** positive button click. */
    public static final int OK_BTN = 0;
    /** negative button click. */
    public static final int CANCEL_BTN = 1;
    /** middle button click. */
    public static final int MIDDLE_BTN = 2;
    /** the dialog builder. */
    private Builder mBuilder;
    /** the resource. */
    private Resources mRes;
    /** positive process. */
    private OnClickListener mPositiveClickListener;
    /** negative process. */
    private OnClickListener mNegativeClickListener;
    /** middle button process. */
    private OnClickListener mMiddleClickListener;
    /** which button is clicked. */
    private int mClickBtnType = -1;
    /** the dialog. */
    private AlertDialog mDialog;
    /** the message text. */
    private String mMessageText;

    /** the dialog custom view. */
    private View mUserCustomView;
    /** the context. */
    private Context mContext;

    /**
     * The constructor.
     * @param context The context
     */
    public CompatBottomDialog(Context context) {
        // If the ROM lacks the resource the style ID is 0, and the Builder then uses its default
        // alert dialog theme.
        int style = VivoThemeUtil.getInstance(context).getBottomDialogStyle();
        mBuilder = new Builder(context, style);
        mRes = context.getResources();
        mContext = context;
    }
    /**
     * set title.
     * @param title the title string
     * @return the dialog
     */
    public CompatBottomDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }
    /**
     * set title.
     * @param resId the title string
     * @return the dialog
     */
    public CompatBottomDialog setTitle(int resId) {
        mBuilder.setTitle(resId);
        return this;
    }
    /**
     * set dialog message.
     * @param message the message
     * @return the dialog
     */
    public CompatBottomDialog setMessage(String message) {
        // Held until buildDialog, and ignored there if a custom view was set.
        mMessageText = message;
        return this;
    }
    /**
     * set dialog message.
     * @param resId the message
     * @return the dialog
     */
    public CompatBottomDialog setMessage(int resId) {
        mMessageText = mRes.getString(resId);
        return this;
    }
    /**
     * set positive button string.
     * @param positive the button string
     * @return the dialog
     */
    public CompatBottomDialog setPositiveButton(String positive) {
        // The one-argument button setters install DefaultClickListener. On click it records the
        // button, dismisses, then calls the listener from setPositiveButtonClick. That listener is
        // read at click time, so it may be set before or after this call.
        mBuilder.setPositiveButton(positive, new DefaultClickListener(OK_BTN));
        return this;
    }
    /**
     * set positive button string.
     * @param resId the button string resid
     * @return the dialog
     */
    public CompatBottomDialog setPositiveButton(int resId) {
        mBuilder.setPositiveButton(resId, new DefaultClickListener(OK_BTN));
        return this;
    }
    /**
     * set positive button listener.
     * @param listener the listener
     * @return the dialog
     */
    public CompatBottomDialog setPositiveButtonClick(OnClickListener listener) {
        mPositiveClickListener = listener;
        return this;
    }
    /**
     * Set positive button and it's listener.
     * @param positive the button string
     * @param listener the listener
     * @return the dialog
     */
    public CompatBottomDialog setPositiveButton(String positive, OnClickListener listener) {
        // The listener goes straight to the builder and bypasses DefaultClickListener. As a result
        // mClickBtnType is not updated and the setPositiveButtonClick listener is not called. A
        // later setter for the same button replaces this one.
        mBuilder.setPositiveButton(positive, listener);
        return this;
    }
    /**
     * Set positive button and it's listener.
     * @param resId the button resId
     * @param listener the listener
     * @return the dialog
     */
    public CompatBottomDialog setPositiveButton(int resId, OnClickListener listener) {
        mBuilder.setPositiveButton(resId, listener);
        return this;
    }
    /**
     * set negative button string.
     * @param negative the button string
     * @return the dialog
     */
    public CompatBottomDialog setNegativeButton(String negative) {
        mBuilder.setNegativeButton(negative, new DefaultClickListener(CANCEL_BTN));
        return this;
    }
    /**
     * set negative button string.
     * @param resId the button string resId
     * @return the dialog
     */
    public CompatBottomDialog setNegativeButton(int resId) {
        mBuilder.setNegativeButton(resId, new DefaultClickListener(CANCEL_BTN));
        return this;
    }
    /**
     * set negative button listener.
     * @param listener the negative button listener
     * @return the dialog
     */
    public CompatBottomDialog setNegativeButtonClick(OnClickListener listener) {
        mNegativeClickListener = listener;
        return this;
    }
    /**
     * Set negative button and it's listener.
     * @param negative the button string
     * @param listener the listener
     * @return the dialog
     */
    public CompatBottomDialog setNegativeButton(String negative, OnClickListener listener) {
        mBuilder.setNegativeButton(negative, listener);
        return this;
    }
    /**
     * Set negative button and it's listener.
     * @param resId the button resId
     * @param listener the listener
     * @return the dialog
     */
    public CompatBottomDialog setNegativeButton(int resId, OnClickListener listener) {
        mBuilder.setNegativeButton(resId, listener);
        return this;
    }
    /**
     * set middle button string.
     * @param middle the button string
     * @return the dialog
     */
    public CompatBottomDialog setMiddleButton(String middle) {
        mBuilder.setNeutralButton(middle, new DefaultClickListener(MIDDLE_BTN));
        return this;
    }
    /**
     * set middle button string.
     * @param resId the button resId
     * @return the dialog
     */
    public CompatBottomDialog setMiddleButton(int resId) {
        mBuilder.setNeutralButton(resId, new DefaultClickListener(MIDDLE_BTN));
        return this;
    }
    /**
     * set middle button listener.
     * @param listener the listener
     * @return the dialog
     */
    public CompatBottomDialog setMiddleButtonClick(OnClickListener listener) {
        mMiddleClickListener = listener;
        return this;
    }
    /**
     * Set middle button and it's listener.
     * @param middle the button string
     * @param listener the listener
     * @return the dialog
     */
    public CompatBottomDialog setMiddleButton(String middle, OnClickListener listener) {
        mBuilder.setNeutralButton(middle, listener);
        return this;
    }
    /**
     * Set middle button and it's listener.
     * @param resId the button resId
     * @param listener the listener
     * @return the dialog
     */
    public CompatBottomDialog setMiddleButton(int resId, OnClickListener listener) {
        mBuilder.setNeutralButton(resId, listener);
        return this;
    }
    /**
     * Set dialog user defined view.
     * @param userView the user defined view
     * @return the dialog
     */
    public CompatBottomDialog setCustomView(View userView) {
        mUserCustomView = userView;
        return this;
    }
    /**
     * create new alert dialog.
     * @return the dialog
     */
    public CompatBottomDialog buildDialog() {
        // A custom view takes precedence, and the message is then never applied.
        if (mUserCustomView != null) {
            mBuilder.setView(mUserCustomView);
        } else {
            mBuilder.setMessage(mMessageText);
        }
        // Each call creates a new AlertDialog and replaces mDialog. A dialog that is already
        // showing is not dismissed here.
        mDialog = mBuilder.create();
        // The attributes are changed in place: full width, content height, gravity at the bottom.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        // Only ROM 2.5.1 gets the input-method animation. getIdentifier returns 0 if the platform
        // style is absent.
        if (VersionUtil.isEqualRom2_5_1()) {
            // 增加动画
            int inputMethodAnim = mContext.getResources().getIdentifier("android:style/Animation.InputMethod", null, null);
            mDialog.getWindow().setWindowAnimations(inputMethodAnim);
        }
        return this;
    }
    /**
     * get the dialog.
     * @return the dialog
     */
    public AlertDialog getDialog() {
        return mDialog;
    }
    /**
     * get the click button type.
     * @return the click button type
     */
    public int getClickBtnType() {
        // Stays -1 until a button set by a one-argument setter is clicked, and is never reset
        // afterwards.
        return mClickBtnType;
    }
    /**
     * show dialog.
     */
    public void show() {
        // Does nothing before buildDialog, and avoids showing the dialog twice.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
    /**
     * check dialog is showing.
     * @return true if showing otherwise false
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }
    /**
     * dismiss dialog.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    /**
     * set dismiss listener to dialog.
     * @param listener the listener
     */
    public void setOnDismissListener(OnDismissListener listener) {
        // Has no effect before buildDialog. A later buildDialog creates a new dialog that does not
        // carry this listener.
        if (mDialog != null) {
            mDialog.setOnDismissListener(listener);
        }
    }
    /**
     * set the dialog cancel when touching outside of the dialog.
     * @param cancel set true to cancel dialog when touching outside
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Has no effect before buildDialog, and is lost if buildDialog runs again.
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * the default click listener for all btn.
     */
    private class DefaultClickListener implements OnClickListener {
        /** which button is clicked. */
        private int mClickButtonType;
        /**
         * the constructor.
         * @param clickButtonType which button is clicked
         */
        public DefaultClickListener(int clickButtonType) {
            mClickButtonType = clickButtonType;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 存储点击的按钮类型
            mClickBtnType = mClickButtonType;
            // The button type is recorded first, so getClickBtnType reflects this click when the
            // forwarded listener runs. The dialog is dismissed before that listener is called.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Only the three button constants are ever passed in, so the default branch is never
            // reached.
            switch (mClickButtonType) {
            case OK_BTN:
                if (mPositiveClickListener != null) {
                    mPositiveClickListener.onClick(dialog, which);
                }
                break;
            case CANCEL_BTN:
                if (mNegativeClickListener != null) {
                    mNegativeClickListener.onClick(dialog, which);
                }
                break;
            case MIDDLE_BTN:
                if (mMiddleClickListener != null) {
                    mMiddleClickListener.onClick(dialog, which);
                }
                break;
            default:
                break;
            }
        }
    }
}
