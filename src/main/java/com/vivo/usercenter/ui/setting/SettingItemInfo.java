/*
 * Holds the data of one settings row: title, hint, and the FunItem that tells which setting the
 * row stands for. The Text and Switch subclasses add the LiveData the row shows, and
 * SettingTypeFactory and the Presenter choose row types and actions from the class and FunItem.
 */
package com.vivo.usercenter.ui.setting;

public class SettingItemInfo {

    protected String mItemTitle;

    /**
     * Can be empty. SettingRecyclerAdapter then anchors the title to the row's bottom.
     */
    protected String mItemHint;

    //消息通知，OS通知，检查软件更新，自动更新
    public enum FunItem {
        SETTING_ITEM_MESSAGE, SETTING_ITEM_OS_MESSAGE, SETTING_ITEM_UPDATE, SETTING_ITEM_AUTO_UPDATE
    }

    /**
     * Read by the Presenter and by SettingTypeFactory to choose the action and binding parameters.
     */
    protected FunItem mFunItem;

    public SettingItemInfo(FunItem funItem, String itemTitle, String itemHint) {
        mFunItem = funItem;
        this.mItemTitle = itemTitle;
        this.mItemHint = itemHint;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        mItemTitle = itemTitle;
    }

    public String getItemHint() {
        return mItemHint;
    }

    public void setItemHint(String itemHint) {
        mItemHint = itemHint;
    }

    public FunItem getFunItem() {
        return mFunItem;
    }

    public void setFunItem(FunItem funItem) {
        mFunItem = funItem;
    }

}
