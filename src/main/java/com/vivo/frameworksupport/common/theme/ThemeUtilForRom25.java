/*
 * Supplies the theme values for ROM 2.5 by looking up full resource names in the system vivo
 * package with Resources.getIdentifier, which gives 0 for a missing name. Sizes are fixed dp or sp
 * figures turned into pixels through DimensionUtil, and the two text colors are resolved to ARGB
 * with a fixed fallback. Members for which this ROM has no resource return 0 outright. Every
 * lookup uses the application context kept by BaseThemeUtil.
 */
package com.vivo.frameworksupport.common.theme;

import android.content.Context;

import com.vivo.frameworksupport.CLog;
import com.vivo.frameworksupport.common.DimensionUtil;

/**
 * ROM 2.5版本的实现。
 */
public class ThemeUtilForRom25 extends BaseThemeUtil {

    ThemeUtilForRom25(Context c) {
        super(c);
    }

    /**
     * 通过Resources.getIdentifier获取vivo资源。
     */
    @Override
    public int getAlertDialogStyle() {
        // Only this getter calls CLog.initVersionInfo, so that runs each time the AlertDialog
        // style is requested, before the lookup.
        CLog.initVersionInfo(context);
        // The full "package:type/name" form lets getIdentifier take null type and package
        // arguments.
        return context.getResources().getIdentifier("vivo:style/Theme.bbk.AlertDialog", null, null);
    }

    @Override
    public int getMarginForCheckBoxInDialog() {
        // Margin is 12 dp, converted by DimensionUtil into pixels for this display.
        return DimensionUtil.dip2px(context, 12);
    }

    @Override
    public float getTextSizeForMessageInDialog() {
        // Returned as a float pixel size converted from 15 sp.
        return DimensionUtil.sp2px(context,15);
    }

    @Override
    public int getTextColorForMessageInDialog() {
        // When the vivo color is absent getIdentifier gives 0, and getColor(0) would throw
        // Resources.NotFoundException, so the fixed opaque dark gray 0xff343434 is used instead.
        int resId = context.getResources().getIdentifier("vivo:color/bbk_primary_text_bright", null, null);
        if (resId == 0) {
            return 0xff343434;
        }
        return context.getResources().getColor(resId);
    }

    @Override
    public int getPaddingTopForMessageInDialog() {
        // Message padding is 8 dp top and bottom and 24 dp at start and end, each converted to
        // pixels.
        return DimensionUtil.dip2px(context,8);
    }

    @Override
    public int getPaddingBottomForMessageInDialog() {
        return DimensionUtil.dip2px(context,8);
    }

    @Override
    public int getPaddingStartForMessageInDialog() {
        return DimensionUtil.dip2px(context,24);
    }

    @Override
    public int getPaddingEndForMessageInDialog() {
        return DimensionUtil.dip2px(context,24);
    }

    @Override
    public int getPrimaryTextColor() {
        // Same lookup and fallback as getTextColorForMessageInDialog, so both colors always agree
        // on this ROM.
        int resId = context.getResources().getIdentifier("vivo:color/bbk_primary_text_bright", null, null);
        if (resId == 0) {
            return 0xff343434;
        }
        return context.getResources().getColor(resId);
    }

    @Override
    public int getDrawableForCheckbox() {
        return context.getResources().getIdentifier("vivo:drawable/btn_check", null, null);
    }

    @Override
    public int getColorResIDForCheckBoxText() {
        // Unlike getPrimaryTextColor, this returns the raw color resource ID, not the resolved
        // color, and 0 if the resource is absent.
        return context.getResources().getIdentifier("vivo:color/bbk_primary_text_bright", null, null);
    }

    @Override
    public int getContextListDialogStyle() {
        return context.getResources().getIdentifier("vivo:style/vivo_contextmenu_dialog", null, null);
    }

    @Override
    public int getContextListDialogLayoutID() {
        return context.getResources().getIdentifier("vivo:layout/vivo_context_list_dialog", null, null);
    }

    @Override
    public int getTitleIDInContextListDialogLayout() {
        return context.getResources().getIdentifier("vivo:id/context_list_title", null, null);
    }

    @Override
    public int getTitleRootIDInContextListDialogLayout() {
        return context.getResources().getIdentifier("vivo:id/context_list_panel", null, null);
    }

    @Override
    public int getListViewIDInContextListDialogLayout() {
        return context.getResources().getIdentifier("vivo:id/context_list", null, null);
    }

    @Override
    public int getListViewContainerIDInContextListDialogLayout() {
        return context.getResources().getIdentifier("vivo:id/context_list_layout", null, null);
    }

    @Override
    public int getContextListDialogListItemLayout() {
        return context.getResources().getIdentifier("vivo:layout/vivo_contextmenu_list_item_layout", null, null);
    }

    @Override
    public int getBottomDialogStyle() {
        // Reuses the context menu dialog style of getContextListDialogStyle, so bottom and context
        // list dialogs share one style on this ROM.
        return context.getResources().getIdentifier("vivo:style/vivo_contextmenu_dialog", null, null);
    }

    @Override
    public int getDrawableForProgressBar() {
        return context.getResources().getIdentifier("vivo:drawable/vivo_progress", null, null);
    }

    @Override
    public int getInterpolatorResIDForProgressBar() {
        // Looked up under the anim type, not interpolator, so the name must exist there.
        return context.getResources().getIdentifier("vivo:anim/accelerate_decelerate_interpolator", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnStyle() {
        // Switch resources on this ROM all come from the white variant set.
        return context.getResources().getIdentifier("vivo:style/bbkMoveBoolButtonWhiteStyle", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnMaxHandWidth() {
        // This ROM supplies no maximum hand width and returns 0.
        return 0;
    }

    @Override
    public int getBBKMoveBoolBtnOnBgDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_bg_on_white", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOffBgDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_bg_off_white", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackHandDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_hand_white", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackHandDrawableDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_hand_disabled_white", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOnDrawable() {
        // No separate on and off foreground drawables here; 0 matches what getIdentifier gives for
        // a missing name.
        return 0;
    }

    @Override
    public int getBBKMoveBoolBtnOffDrawable() {
        return 0;
    }

    @Override
    public int getBBKMoveBoolBtnTrackLeftHandDrawable() {
        // Left and right handle halves, with their disabled variants below, taken from the white
        // set.
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_handleft_white", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackRightHandDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_handright_white", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackLeftHandDrawableDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_handleft_disabled_white", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackRightHandDrawableDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_handright_disabled_white", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOnDisableDrawable() {
        // No disabled on and off drawables exist on this ROM.
        return 0;
    }

    @Override
    public int getBBKMoveBoolBtnOffDisableDrawable() {
        return 0;
    }

    @Override
    public int getBBKMoveBoolBtnPathInterpolatorResID() {
        // No path interpolator is given for the switch on this ROM.
        return 0;
    }

    @Override
    public int getBBKMoveBoolBtnPaintForLoadingColor() {
        // Returns a color resource ID for the loading paint, not a resolved color value.
        return context.getResources().getIdentifier("vivo:color/vigour_progressloading_check_on_enable_focused_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnPaddingTop() {
        // The switch gets no extra top or bottom padding on this ROM.
        return 0;
    }

    @Override
    public int getBBKMoveBoolBtnPaddingBottom() {
        return 0;
    }

    @Override
    public int getHoldingHeaderSunDrawable() {
        // None of the header drawables exist for this ROM, so all four return 0.
        return 0;
    }

    @Override
    public int getHoldingHeaderMountainDrawable() {
        return 0;
    }

    @Override
    public int getHoldingHeaderHillDrawable() {
        return 0;
    }

    @Override
    public int getHoldingHeaderPlaneDrawable() {
        return 0;
    }
}
