/*
 * Maps a list item object to its view type and binding variables: the global user-info view model
 * becomes the info card, and a MineFunItem becomes a function row. View types are the row layout
 * ids, which MineRecyclerAdapter and the Presenter compare against.
 */
package com.vivo.usercenter.ui.mine;

import android.util.SparseArray;

import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.AbsTypeFactory;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;

public class MineTypeFactory extends AbsTypeFactory {
    public static final int TYPE_MINE_INFO_ITEM = R.layout.adapter_mine_info_item;
    public static final int TYPE_MINE_ITEM = R.layout.adapter_mine_item;

    @Override
    public int type(Object viewModel) {
        if (viewModel instanceof UserInfoGlobalViewModel) {
            return TYPE_MINE_INFO_ITEM;
        } else if (viewModel instanceof MineFunItem) {
            return TYPE_MINE_ITEM;
        }
        // Any other object gets type 0, which matches neither row layout.
        return 0;
    }

    @Override
    public SparseArray<Object> initBindingParams(Object viewModel) {
        // An object of any other type gets an empty array with no binding variable in it.
        SparseArray<Object> sparseArray = new SparseArray<>();
        if (viewModel instanceof UserInfoGlobalViewModel) {
            sparseArray.put(BR.userInfo, viewModel);
        } else if (viewModel instanceof MineFunItem) {
            sparseArray.put(BR.itemInfo, viewModel);
        }
        return sparseArray;
    }
}
