/*
 * Maps settings items to row layouts and binding parameters. Text items use the text layout and
 * Switch items use the switch layout. Layout resource ids serve as view types, which is why the
 * Presenter compares a row's type with TYPE_SETTING_TEXT_ITEM. Only the update row gets the
 * app-scope mIsUpdatable as an extra parameter.
 */
package com.vivo.usercenter.ui.setting;

import android.util.SparseArray;

import com.vivo.usercenter.App;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.AbsTypeFactory;
import com.vivo.usercenter.global.SettingGlobalViewModel;

public class SettingTypeFactory extends AbsTypeFactory {
    /**
     * Layout resource ids double as view type values.
     */
    public static final int TYPE_SETTING_TEXT_ITEM = R.layout.adapter_setting_item_text;
    public static final int TYPE_SETTING_SWITCH_ITEM = R.layout.adapter_setting_item_switchbtn;

    @Override
    public int type(Object item) {
        // The two classes are siblings, so the order of these tests does not matter.
        if (item instanceof SettingItemInfoText) {
            return TYPE_SETTING_TEXT_ITEM;
        } else if (item instanceof SettingItemInfoSwitch) {
            return TYPE_SETTING_SWITCH_ITEM;
        }
        // Returns 0 for any other object.
        return 0;
    }

    @Override
    public SparseArray<Object> initBindingParams(Object item) {
        SparseArray<Object> initParams = new SparseArray<>();
        // Every row gets its item as itemInfo. Only the update row also gets mIsUpdatable as dotVisibility.
        initParams.put(BR.itemInfo, item);
        if (item instanceof SettingItemInfoText) {
            SettingItemInfoText settingItemInfo = (SettingItemInfoText) item;
            //检查软件更新type明确，选择检查软件更新时，项目右侧显示文字是否可点击受当前APP是否可更新控制
            if (SettingItemInfoText.FunItem.SETTING_ITEM_UPDATE.equals(settingItemInfo.mFunItem)) {
                SettingGlobalViewModel global = App.getInstance().getAppScopeViewModel(SettingGlobalViewModel.class);
                // Passes the global view model's mIsUpdatable as is to the layout.
                initParams.put(BR.dotVisibility, global.mIsUpdatable);
            }
        }
        return initParams;
    }
}
