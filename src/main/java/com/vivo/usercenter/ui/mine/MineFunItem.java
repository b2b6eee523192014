/*
 * Data for one function row on the mine page: a display title plus the FunItem that MineFragment's
 * Presenter switches on to choose a destination and a report code.
 */
package com.vivo.usercenter.ui.mine;

public class MineFunItem {
    protected String mItemTitle;
    private FunItem mFunItem;

    public MineFunItem(String itemTitle, FunItem funItem) {
        mItemTitle = itemTitle;
        mFunItem = funItem;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public void setItemTitle(String itemTitle) {
        mItemTitle = itemTitle;
    }

    public FunItem getFunItem() {
        return mFunItem;
    }

    public void setFunItem(FunItem funItem) {
        mFunItem = funItem;
    }

    /**
     * MineFragment maps these to bottom-item report codes 1 to 4 in the order they are declared.
     */
    public enum FunItem {
        ACCOUNT_SAFE_CENTER, DEVICE_MANAGER, REAL_NAME, HELP_FEEDBACK
    }
}
