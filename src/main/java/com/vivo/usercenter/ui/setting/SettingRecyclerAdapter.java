/*
 * Adapter for the settings list. The click listener is stored in a field inherited from
 * BaseRecyclerAdapter. After the base binding, text rows whose item has an empty hint get a
 * changed layout: the title's bottom is connected to the container's bottom.
 */
package com.vivo.usercenter.ui.setting;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.databinding.AdapterSettingItemTextBinding;

public class SettingRecyclerAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> {

    /**
     * Assigns the listener to the inherited field.
     */
    public SettingRecyclerAdapter(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Nothing extra is done when a holder is created.
     */
    @Override
    public void onCreateViewHolderEnd(ViewGroup parent, final int viewType, ViewDataBinding binding) {
    }

    @Override
    public void onBindViewHolderEnd(BaseDataBindingViewHolder holder, int position) {
        ViewDataBinding dataBinding = holder.getBinding();
        if (dataBinding instanceof AdapterSettingItemTextBinding) {
            AdapterSettingItemTextBinding itemTextBinding = (AdapterSettingItemTextBinding)dataBinding;
            ConstraintLayout constraintLayout = itemTextBinding.textContainer;
            TextView textView = itemTextBinding.tvItemTitle;
            // Looks up the item at this adapter position in the base class's list.
            RecyclerItemWrapper<?> wrapper = mDataList.get(position);
            Object data = wrapper.getDataSource();
            // Applies when the hint is null or "". Rows with a hint keep the layout as inflated.
            if (data instanceof SettingItemInfo && TextUtils.isEmpty(((SettingItemInfo) data).getItemHint())) {
                ConstraintSet constraintSet = new ConstraintSet();
                // Cloning copies the current constraints, so only the title's bottom constraint
                // changes.
                constraintSet.clone(constraintLayout);
                constraintSet.connect(textView.getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM);
                constraintSet.applyTo(constraintLayout);
            }
        }
    }
}
