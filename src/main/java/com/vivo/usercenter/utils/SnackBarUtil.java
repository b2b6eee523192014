package com.vivo.usercenter.utils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/**
 * @description: SnackBar自定的工具类，可以定制SnackBar样式
 */
public class SnackBarUtil {

    /**
     * 构建指定样式的SnackBar
     * @param parentView 父控件
     * @param contentView 自定义的显示样式
     * @param duration  显示时间
     * @param backgroundResId 背景图资源id
     */
    public static Snackbar make(View parentView, View contentView, int duration,int backgroundResId) {
        // The text is empty because the default children are removed below and replaced by
        // contentView.
        Snackbar snackbar = Snackbar.make(parentView, "", duration);
        ViewGroup snackBarView = (ViewGroup) snackbar.getView();
        // Zero padding lets contentView fill the whole bar.
        snackBarView.setPadding(0, 0, 0, 0);
        // -1 keeps the Snackbar's default background.
        if (backgroundResId != -1) {
            snackBarView.setBackgroundResource(backgroundResId);
        }
        snackBarView.removeAllViews();
        snackBarView.addView(contentView);
        return snackbar;
    }

    /**
     * 构建指定样式的SnackBar
     * @param parentView 父控件
     * @param contentView 自定义的显示样式
     * @param duration  显示时间
     */
    public static Snackbar make(View parentView, View contentView, int duration) {
        return make(parentView,contentView,duration,-1);
    }
}
