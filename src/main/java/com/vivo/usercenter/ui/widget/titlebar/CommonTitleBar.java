/*
 * Builds a title bar with the title text at the start and a settings image at the end, shown only
 * while a listener is set. The background is a ColorDrawable owned by this bar, so
 * setTitleBackgroudnAlpha can fade the background and the title separately while the button stays
 * opaque. setStatusBarMode finds the hosting Activity by unwrapping the context, then flips only
 * the light-status-bar flag on its decor view.
 */
package com.vivo.usercenter.ui.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.usercenter.R;
import com.vivo.usercenter.utils.DisplayUtil;

/**
 * 通用标题栏：左侧标题文字，右侧功能按钮（设置了 OnTitleBarListener 时显示）。
 * 背景透明度可随页面滑动变化，见 TitleBarTransHelper
 */
public class CommonTitleBar extends FrameLayout {
    /**
     * 右侧按钮被点击，MineFragment.Presenter#onTitleBarClick 以此打开设置页
     */
    public static final int ACTION_RIGHT_BUTTON = 4;
    /**
     * 状态栏深色图标（标题栏不透明时）；其他值为浅色图标（标题栏透明、露出页面头图时）
     */
    public static final int STATUS_BAR_MODE_DARK = 0;

    private final TextView mLeftText;
    private final ImageView mRightButton;
    /**
     * A fresh instance for each bar, so changing its alpha affects only this bar's background.
     */
    private final ColorDrawable mBackground = new ColorDrawable(Color.WHITE);
    private OnTitleBarListener mListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(mBackground);
        // 16dp serves as the title's start margin and as the button's horizontal padding. Its
        // half, 8dp, is the button's vertical padding.
        int padding = DisplayUtil.dp2px(16);

        mLeftText = new TextView(context);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mLeftText.setTextColor(Color.BLACK);
        mLeftText.setSingleLine(true);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        textParams.setMarginStart(padding);
        addView(mLeftText, textParams);

        mRightButton = new ImageView(context);
        mRightButton.setImageResource(R.drawable.title_bar_setting);
        mRightButton.setPadding(padding, padding / 2, padding, padding / 2);
        // Stays hidden until setListener receives a non-null listener.
        mRightButton.setVisibility(GONE);
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener can be cleared after the click listener was attached, so the click
                // is ignored when none is set.
                if (mListener != null) {
                    mListener.onClicked(v, ACTION_RIGHT_BUTTON, null);
                }
            }
        });
        // Full bar height makes the whole vertical strip around the icon clickable.
        addView(mRightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLeftText(String text) {
        mLeftText.setText(text);
    }

    /**
     * A null listener hides the right button again.
     */
    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
        mRightButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /**
     * 只改变背景与标题的透明度，右侧按钮始终可见
     *
     * @param alpha      0 到 1，标题文字透明度
     * @param alphaIndex 0 到 255，背景透明度
     */
    public void setTitleBackgroudnAlpha(float alpha, int alphaIndex) {
        mBackground.setAlpha(alphaIndex);
        mLeftText.setAlpha(alpha);
    }

    /**
     * 设置所在窗口的状态栏图标颜色
     *
     * @param mode STATUS_BAR_MODE_DARK 为深色图标，其他值为浅色图标
     */
    public void setStatusBarMode(int mode) {
        Activity activity = getActivity();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). Below that, or without a hosting
        // Activity, the call does nothing.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Only the light-status-bar bit is changed, and the window's other system UI flags are
        // kept.
        int visibility = decorView.getSystemUiVisibility();
        if (mode == STATUS_BAR_MODE_DARK) {
            // A set light-status-bar flag draws dark icons; clearing it gives light icons.
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks through wrapper contexts, such as a theme wrapper around an Activity, until it
        // reaches an Activity. It returns null for a context chain with no Activity in it, such as
        // the application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnTitleBarListener {
        /**
         * @param action 被点击的控件，如 ACTION_RIGHT_BUTTON
         * @param extra  附加信息，可为 null
         */
        void onClicked(View v, int action, String extra);
    }
}
