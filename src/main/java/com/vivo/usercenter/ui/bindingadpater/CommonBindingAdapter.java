/*
 * Static data binding adapters that map layout attributes onto common views: Glide image loading
 * with a fallback drawable, selected state, a click handler that checks login, reports the click
 * and then runs a listener or opens a jump URL, a gray filter, margins, asset fonts and a marquee
 * switch. The methods share no state beyond the log tag.
 */
package com.vivo.usercenter.ui.bindingadpater;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.help.BBKAccountManagerHelper;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.ui.widget.textview.MarqueeTextView;

/**
 * 通用bindingAdapter
 */
public class CommonBindingAdapter {

    private static final String TAG = "CommonBindingAdapter";

    /**
     * 加载图片并设置url
     *
     * @param imageView    imageView
     * @param url          url
     * @param defaultDrawable defaultDrawable
     */
    @BindingAdapter(value = {"loadImageUrl", "defaultImage"

    })
    public static void bindUrl(ImageView imageView, String url, Drawable defaultDrawable) {
        VLog.i(TAG, "bindUrl --------------- url is " + url);
        // requireAll defaults to true, so both attributes must be set in the layout; a null or
        // empty url shows defaultDrawable (a null drawable clears the image), while a non-empty
        // url goes to Glide without using defaultDrawable.
        if (!TextUtils.isEmpty(url)) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .into(imageView);
            } catch (Exception e) {
                // Failures while starting the load are only logged; appending the empty string
                // turns a null message into text.
                VLog.d(TAG, e.getMessage() + "");
            }

        }else{
            imageView.setImageDrawable(defaultDrawable);
        }
    }

    /**
     * 设置选中态
     *
     * @param textView     textView
     * @param isSelected isSelected
     */
    @BindingAdapter(value = {"isSelected"

    })
    public static void setSelected(TextView textView, boolean isSelected) {
        // Only calls setSelected when the state differs, so rebinding the same value changes
        // nothing.
        if (textView.isSelected() != isSelected) {
            textView.setSelected(isSelected);
        }

    }


    /**
     * 通用跳转
     *
     * @param view          view
     * @param jumpUrl       jumpUrl
     *
     */
    @BindingAdapter(value = {"jumpUrl", "jumpTitle", "appPackageName","appVerCode","widgetBsnm",
    "widgetState", "widgetGroup", "widgetGroupPos", "widgetType", "widgetPos","clickListener"

    },requireAll = false
    )
    public static void bindJumpUrl(View view, String jumpUrl, String jumpTitle, String packageName,
                                   int appVerCode, String widgetBsnm, String widgetState , String widgetGroup, String groupPos, String widgetType, String widgetPos,View.OnClickListener clickListener) {

        // requireAll is false, so unset attributes arrive as null, or 0 for appVerCode; each bind
        // replaces the view's earlier click listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context must be an Activity or the cast throws; if toLogin returns
                // true the click ends with no report and no jump.
                if (BBKAccountManagerHelper.getInstance().toLogin((Activity) view.getContext())){
                    return;
                }
                // 上报点击事件
                new ReportHelper().reportTraceData(view.getId(), widgetBsnm, widgetState, widgetGroup, groupPos, widgetType, widgetPos);
                // A clickListener takes priority over jumpUrl, which is then ignored; the click
                // has already been reported by this point.
                if (clickListener != null) {
                    clickListener.onClick(view);
                    return;
                }
                if (!TextUtils.isEmpty(jumpUrl)) {
                    DeepLinkHelper.jumpToUrl((Activity) view.getContext(), jumpUrl, jumpTitle, packageName, appVerCode);
                }
            }
        });

    }


    @BindingAdapter("isEnableGrayFilter")
    public static void setEnableGrayFilter(ImageView imageView, boolean isEnableGrayFilter) {
        if (isEnableGrayFilter) {
            ColorMatrix grayMatrix = new ColorMatrix();
            // Saturation 0 removes all color, so the image draws in grayscale.
            grayMatrix.setSaturation(0.0f);
            imageView.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
        } else {
            imageView.clearColorFilter();
        }
    }

    @BindingAdapter("marginTop")
    public static void setTopMargin(View view, int marginTop) {
        // The layout params must be MarginLayoutParams or the cast throws; setting them back lays
        // out the view again with the new margin in pixels.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, marginTop, layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("marginStart")
    public static void setMarginStart(View view, int marginStart) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The value goes into the left margin; the top, right and bottom margins keep their
        // current values.
        layoutParams.setMargins(marginStart, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("fontPath")
    public static void setTypeface(TextView view, String fontPath) {
        if (!TextUtils.isEmpty(fontPath)) {
            Typeface font = null;
            try {
                // fontPath is relative to the app assets; a font that cannot be loaded throws, the
                // error is logged, and the typeface stays as it was.
                font = Typeface.createFromAsset(BaseLib.getContext().getAssets(), fontPath);
                view.setTypeface(font);
            } catch (Exception e) {
                VLog.d(TAG, e.getMessage() + "");
            }
        }
    }

    /**
     * 设置跑马灯效果
     *
     * @param textView textView
     * @param isEnable 是否开启效果
     */
    @BindingAdapter(value = {
            "isSelected",
    })
    public static void setMarqueeEnable(MarqueeTextView textView, boolean isEnable) {
        // Shares the isSelected attribute with setSelected but accepts only a MarqueeTextView,
        // passing the flag to its marquee switch.
        textView.setMarqueeEnable(isEnable);
    }
}
