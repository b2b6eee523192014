/*
 * Adds nothing to BaseDataBindingViewHolder beyond passing the item view.
 */
package com.vivo.usercenter.ui.setting;

import android.view.View;

import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;

public class SettingNormalDataBindingViewHolder extends BaseRecyclerAdapter.BaseDataBindingViewHolder {

    public SettingNormalDataBindingViewHolder(final View itemView) {
        super(itemView);
    }
}
