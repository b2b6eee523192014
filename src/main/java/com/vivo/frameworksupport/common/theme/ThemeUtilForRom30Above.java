/*
 * Resolves dialog, checkbox, list-dialog, progress-bar, toggle-button and header resources by full
 * name from the vivo package at run time, using the context handed to the constructor and held by
 * BaseThemeUtil. Most getters return the raw identifier from Resources.getIdentifier, which is 0
 * when the name does not exist, so callers must check it before use. The dialog message metrics
 * and colors go one step further: they resolve the identifier, read the value, and fall back to a
 * fixed dp, sp or color value when the lookup yields 0. No state is kept beyond the inherited
 * context, so the methods may be called in any order.
 */
package com.vivo.frameworksupport.common.theme;

import android.content.Context;

import com.vivo.frameworksupport.CLog;
import com.vivo.frameworksupport.common.DimensionUtil;

/**
 * Theme helper that VivoThemeUtil.getInstance creates when VersionUtil reports ROM 3 or above;
 * each override maps one query onto a vivo resource name.
 */
public class ThemeUtilForRom30Above extends BaseThemeUtil {

    /**
     * Package-private, so outside code obtains an instance through VivoThemeUtil.getInstance; the
     * context goes to BaseThemeUtil and backs every lookup below.
     */
    ThemeUtilForRom30Above(Context context) {
        super(context);
    }

    @Override
    public int getAlertDialogStyle() {
        // CLog.initVersionInfo runs on the context before the style lookup; the returned style ID
        // is 0 if the name is missing.
        CLog.initVersionInfo(context);
        return context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert", null, null);
    }

    @Override
    public int getMarginForCheckBoxInDialog() {
        // Same dimen name as getPaddingStartForMessageInDialog, so the checkbox margin follows the
        // message start padding.
        int centerContentStartId =  context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_start", null, null);
        int centerContentStart;
        // A lookup result of 0 means the name is absent, so DimensionUtil.dip2px of 12 stands in
        // for the padding.
        if (centerContentStartId == 0) {
            centerContentStart = DimensionUtil.dip2px(context, 12);
        } else {
            centerContentStart = context.getResources().getDimensionPixelSize(centerContentStartId);
        }
        // Subtracts the same dip2px(12) value, so the missing-resource case yields exactly 0; with
        // a 24 dp padding the result is the pixel value of 12 dp, and a padding under 12 dp gives
        // a negative margin.
        return centerContentStart - DimensionUtil.dip2px(context, 12);
    }

    /**
     * dialog_message_textSize
     */
    @Override
    public float getTextSizeForMessageInDialog() {
        // Unlike the padding getters this returns a float: getDimension keeps the fractional pixel
        // size, and the fallback is DimensionUtil.sp2px of 15.
        int textSizeId =  context.getResources().getIdentifier("vivo:dimen/dialog_message_textSize", null, null);
        if (textSizeId == 0) {
            return DimensionUtil.sp2px(context, 15);
        } else {
            return context.getResources().getDimension(textSizeId);
        }
    }

    /**
     * dialog_message_text_color
     */
    @Override
    public int getTextColorForMessageInDialog() {
        // A non-zero ID means the name resolved and the packed color int is read from it;
        // otherwise the fixed constant below is returned.
        int textColorId = context.getResources().getIdentifier("vivo:color/dialog_message_text_color", null, null);
        if (textColorId != 0) {
            return context.getResources().getColor(textColorId);
        } else {
            // Same fallback constant as getPrimaryTextColor, so message text and primary text
            // match when neither resource exists.
            return 0xFF343434;
        }
    }

    /**
     * dialog_center_content_padding_top  8dp
     */
    @Override
    public int getPaddingTopForMessageInDialog() {
        // getDimensionPixelSize rounds the dimension to whole pixels, matching the int fallback
        // from dip2px; the bottom, start and end getters follow the same pattern.
        int paddingTopId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_top", null, null);
        int paddingTop;
        if (paddingTopId == 0) {
            paddingTop = DimensionUtil.dip2px(context, 8);
        } else {
            paddingTop = context.getResources().getDimensionPixelSize(paddingTopId);
        }

        return paddingTop;
    }

    /**
     * dialog_center_content_padding_bottom  8dp
     */
    @Override
    public int getPaddingBottomForMessageInDialog() {
        int paddingBottomId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_bottom", null, null);
        int paddingBottom;
        if (paddingBottomId == 0) {
            paddingBottom = DimensionUtil.dip2px(context, 8);
        } else {
            paddingBottom = context.getResources().getDimensionPixelSize(paddingBottomId);
        }
        return paddingBottom;
    }

    /**
     * dialog_center_content_padding_start 24dp
     */
    @Override
    public int getPaddingStartForMessageInDialog() {
        // Shares this dimen with getMarginForCheckBoxInDialog; changing the 24 dp fallback here
        // leaves that method's own 12 dp fallback untouched.
        int paddingStartId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_start", null, null);
        int paddingStart;
        if (paddingStartId == 0) {
            paddingStart = DimensionUtil.dip2px(context, 24);
        } else {
            paddingStart = context.getResources().getDimensionPixelSize(paddingStartId);
        }
        return paddingStart;
    }

    /**
     * dialog_center_content_padding_end 24dp
     */
    @Override
    public int getPaddingEndForMessageInDialog() {
        int paddingEndId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_end", null, null);
        int paddingEnd;
        if (paddingEndId == 0) {
            paddingEnd = DimensionUtil.dip2px(context, 24);
        } else {
            paddingEnd = context.getResources().getDimensionPixelSize(paddingEndId);
        }

        return paddingEnd;
    }

    /**
     * primary_text_normal_light
     */
    @Override
    public int getPrimaryTextColor() {
        int primaryTextColorId = context.getResources().getIdentifier("vivo:color/primary_text_normal_light", null, null);
        if (primaryTextColorId != 0) {
            return context.getResources().getColor(primaryTextColorId);
        } else {
            return 0xFF343434;
        }
    }

    @Override
    public int getDrawableForCheckbox() {
        // From here on each getter returns only the identifier with no fallback; a caller that
        // sets or inflates it directly gets 0 when the vivo package lacks the name.
        return context.getResources().getIdentifier("vivo:drawable/vigour_btn_check_light", null, null);
    }

    @Override
    public int getColorResIDForCheckBoxText() {
        return context.getResources().getIdentifier("vivo:color/vigour_text_color_primary_light", null, null);
    }

    @Override
    public int getContextListDialogStyle() {
        // Looks up the same style name as getBottomDialogStyle, so the context list dialog and
        // CompatBottomDialog share one theme.
        return context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert.Slide", null, null);
    }

    @Override
    public int getContextListDialogLayoutID() {
        return context.getResources().getIdentifier("vivo:layout/vigour_context_list_dialog", null, null);
    }

    @Override
    public int getTitleIDInContextListDialogLayout() {
        // This and the three view IDs below name views inside the layout from
        // getContextListDialogLayoutID, so they are only meaningful in a view tree inflated from
        // that layout.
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
        return context.getResources().getIdentifier("vivo:layout/vigour_context_list_item_layout", null, null);
    }

    @Override
    public int getBottomDialogStyle() {
        return context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert.Slide", null, null);
    }

    @Override
    public int getDrawableForProgressBar() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_progress_light", null, null);
    }

    @Override
    public int getInterpolatorResIDForProgressBar() {
        return context.getResources().getIdentifier("vivo:anim/vigour_progressbar_accelerate_decelerate_interpolator", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnStyle() {
        return context.getResources().getIdentifier("vivo:style/moveBoolButtonStyle", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOnBgDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_bg_on_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOffBgDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_bg_off_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOnDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_on_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOffDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_off_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackHandDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_hand_normal_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackHandDrawableDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_hand_disabled_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackLeftHandDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_handleft_normal_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackRightHandDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_handright_normal_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackLeftHandDrawableDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_handleft_disabled_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnTrackRightHandDrawableDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_handright_disabled_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnPaddingTop() {
        // Returns the dimen identifier, not a pixel size, so the caller must resolve it through
        // Resources itself; the same holds for the bottom padding and maximum hand width below.
        return context.getResources().getIdentifier("vivo:dimen/vigour_boolbutton_toppadding", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnPaddingBottom() {
        return context.getResources().getIdentifier("vivo:dimen/vigour_boolbutton_bottompadding", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnMaxHandWidth() {
        return context.getResources().getIdentifier("vivo:dimen/vigour_bool_btn_hand_maxwidth", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnPathInterpolatorResID() {
        return context.getResources().getIdentifier("vivo:anim/vigour_move_button_interpolator", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnPaintForLoadingColor() {
        // Returns a color resource ID rather than a color value, unlike getPrimaryTextColor.
        return context.getResources().getIdentifier("vivo:color/vigour_progressloading_check_on_enable_focused_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOnDisableDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_on_disable_light", null, null);
    }

    @Override
    public int getBBKMoveBoolBtnOffDisableDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_off_disable_light", null, null);
    }

    @Override
    public int getHoldingHeaderSunDrawable() {
        // The four holding header drawables differ only by name; each is 0 if the vivo package
        // lacks it.
        return context.getResources().getIdentifier("vivo:drawable/vigour_holding_sun", null, null);
    }

    @Override
    public int getHoldingHeaderHillDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_holding_hill", null, null);
    }

    @Override
    public int getHoldingHeaderMountainDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_holding_mountain", null, null);
    }

    @Override
    public int getHoldingHeaderPlaneDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_holding_plane", null, null);
    }
}
