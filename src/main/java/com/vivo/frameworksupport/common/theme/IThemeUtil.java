/*
 * Declares the per-ROM lookups that dialog, checkbox, progress bar, switch and header code use to
 * get styles, layouts, view IDs, drawables, colors and sizes. Getters for styles, layouts, view
 * IDs and drawables return Android resource IDs, while the message text color, primary color, text
 * size, margin and padding getters return ready values. ThemeUtilForRom25 and its siblings resolve
 * names in the system vivo package, where a result of 0 means the ROM has no such resource.
 */
package com.vivo.frameworksupport.common.theme;

/**
 * 各个不同版本的Dialog类的样式等相关属性接口。获取不同的Dialog样式等相关属性需要相应的实现此接口。
 *
 */
public interface IThemeUtil {
    /**
     * 获得AlertDialog的style资源id。
     *
     * @return AlertDialog的style资源id。
     */
    int getAlertDialogStyle();

    /**
     * 获得AlertDialog中带checkbox的view的距Dialog两边的间距。
     *
     * @return 带checkbox的view的左右margin。
     */
    int getMarginForCheckBoxInDialog();

    /**
     * 获得Message消息的文字大小。
     *
     * @return Message消息的文字大小。
     */
    float getTextSizeForMessageInDialog();

    /**
     * 获得Message消息的文字颜色。
     *
     * @return Message消息的文字颜色。
     */
    int getTextColorForMessageInDialog();

    /**
     * 获得Message消息View的paddingTop。
     *
     * @return Message消息View的paddingTop
     */
    int getPaddingTopForMessageInDialog();

    /**
     * 获得Message消息View的paddingBottom。
     *
     * @return Message消息View的paddingBottom
     */
    int getPaddingBottomForMessageInDialog();

    /**
     * 获得Message消息View的paddingStart。
     *
     * @return Message消息View的paddingStart
     */
    int getPaddingStartForMessageInDialog();

    /**
     * 获得Message消息View的paddingEnd。
     *
     * @return Message消息View的paddingEnd
     */
    int getPaddingEndForMessageInDialog();

    /**
     * 获得Message消息文字颜色等级为主要的颜色。
     *
     * @return Message消息文字颜色等级为主要的颜色。
     */
    int getPrimaryTextColor();

    /**
     * 获得checkbox的Drawable资源id。
     *
     * @return checkbox的Drawable资源id。
     */
    int getDrawableForCheckbox();

    /**
     * 获取带有checkbox的条目的文字颜色的资源id。
     *
     * @return 返回带有checkbox的条目的文字颜色的资源id。
     */
    int getColorResIDForCheckBoxText();

    /**
     * 获取ContextListDialog的style资源id。
     *
     * @return ContextListDialog的style资源id。
     */
    int getContextListDialogStyle();

    /**
     * 获取ContextListDialog View的layout资源id。
     *
     * @return ContextListDialog View的layout资源id。
     */
    int getContextListDialogLayoutID();

    /**
     * 获取ContextListDialog中title的ID。
     *
     * @return ContextListDialog中title的ID
     */
    int getTitleIDInContextListDialogLayout();

    /**
     * 获取ContextListDialog中title的layout ID。
     *
     * @return ContextListDialog中title的layout ID。
     */
    int getTitleRootIDInContextListDialogLayout();

    /**
     * 获取ContextListDialog中列表View的ID。
     *
     * @return ContextListDialog中列表View的ID。
     */
    int getListViewIDInContextListDialogLayout();

    /**
     * 获取ContextListDialog中列表View的container的ID。
     *
     * @return ContextListDialog中列表View的container的ID。
     */
    int getListViewContainerIDInContextListDialogLayout();

    /**
     * 获取ContextListDialog中列表条目layout的ID。
     *
     * @return ContextListDialog中列表条目layout的ID。
     */
    int getContextListDialogListItemLayout();

    /**
     * 获取BottomDialog底部Dialog的style资源id。
     *
     * @return BottomDialog底部Dialog的style资源id。
     */
    int getBottomDialogStyle();

    /**
     * Drawable resource ID for the progress bar.
     */
    int getDrawableForProgressBar();

    /**
     * Interpolator resource ID for the progress bar; ThemeUtilForRom25 looks it up under the anim
     * type.
     */
    int getInterpolatorResIDForProgressBar();

    /**
     * Style resource ID applied to the BBKMoveBoolBtn switch.
     */
    int getBBKMoveBoolBtnStyle();

    /**
     * On and off background drawables for the switch track.
     */
    int getBBKMoveBoolBtnOnBgDrawable();

    int getBBKMoveBoolBtnOffBgDrawable();

    /**
     * Handle drawables, whole and split into left and right halves, each with a disabled variant;
     * ThemeUtilForRom25 gives real IDs for these but 0 for the plain on and off drawables.
     */
    int getBBKMoveBoolBtnTrackHandDrawable();

    int getBBKMoveBoolBtnTrackHandDrawableDisabled();

    int getBBKMoveBoolBtnOnDrawable();

    int getBBKMoveBoolBtnOffDrawable();

    int getBBKMoveBoolBtnTrackLeftHandDrawable();

    int getBBKMoveBoolBtnTrackRightHandDrawable();

    int getBBKMoveBoolBtnTrackLeftHandDrawableDisabled();

    int getBBKMoveBoolBtnTrackRightHandDrawableDisabled();

    int getBBKMoveBoolBtnOnDisableDrawable();

    int getBBKMoveBoolBtnOffDisableDrawable();

    /**
     * Path interpolator resource ID for the switch animation.
     */
    int getBBKMoveBoolBtnPathInterpolatorResID();

    /**
     * ThemeUtilForRom25 returns a color resource ID here rather than a resolved ARGB value as
     * getPrimaryTextColor does, so it still needs resolving through Resources.
     */
    int getBBKMoveBoolBtnPaintForLoadingColor();

    /**
     * Upper bound on the switch hand width; ThemeUtilForRom25 returns 0.
     */
    int getBBKMoveBoolBtnMaxHandWidth();

    /**
     * Extra vertical padding for the switch, top here and bottom next.
     */
    int getBBKMoveBoolBtnPaddingTop();

    int getBBKMoveBoolBtnPaddingBottom();

    /**
     * Header illustration drawables; ThemeUtilForRom25 returns 0 for all four.
     */
    int getHoldingHeaderSunDrawable();

    int getHoldingHeaderMountainDrawable();

    int getHoldingHeaderHillDrawable();

    int getHoldingHeaderPlaneDrawable();

}
