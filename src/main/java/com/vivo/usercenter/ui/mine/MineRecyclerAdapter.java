/*
 * Mine-page list adapter that stores the row-click listener and, for info-card rows only, binds
 * the Presenter into the row so its views can reach the profile click handlers. MineFragment
 * passes the same Presenter as both constructor arguments.
 */
package com.vivo.usercenter.ui.mine;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;

public class MineRecyclerAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> {
    private MineFragment.Presenter mPresenter;

    public MineRecyclerAdapter(MineFragment.Presenter presenter, OnItemClickListener onItemClickListener) {
        mPresenter = presenter;
        // Stored in the field inherited from BaseRecyclerAdapter rather than in a field of this
        // class.
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolderEnd(@NonNull BaseDataBindingViewHolder holder, int position) {
        // View types are layout ids (see MineTypeFactory), so this matches only the info row.
        // BR.presenter matches the presenter param in MineFragment.
        if (R.layout.adapter_mine_info_item == getItemViewType(position)) {
            holder.getBinding().setVariable(BR.presenter, mPresenter);
        }
    }

    @Override
    public void onCreateViewHolderEnd(@NonNull ViewGroup viewGroup, int viewType, ViewDataBinding binding) {

    }
}
