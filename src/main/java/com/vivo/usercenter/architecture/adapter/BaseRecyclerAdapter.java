/*
 * Adapter base that drives RecyclerView rows from a list of RecyclerItemWrapper entries. Each
 * entry gives a layout id as its view type plus the data-binding variables to set.
 * onCreateViewHolder inflates that layout with data binding and wires click and long-click to the
 * shared listeners. onBindViewHolder copies the wrapper's variables into the binding and then runs
 * it at once. Subclasses extend both steps through the two End hooks, and the data list must be
 * set before the RecyclerView asks for counts or rows.
 */
package com.vivo.usercenter.architecture.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;

import java.util.List;

/**
 * RecyclerView基础Adapter
 * <p>
 * base Adapter通过{@link BaseRecyclerAdapter}和{@link RecyclerItemWrapper}来适配数据
 */
public abstract class BaseRecyclerAdapter<T extends BaseRecyclerAdapter.BaseDataBindingViewHolder>
        extends RecyclerView.Adapter<T> {

    private static final String TAG = "BaseRecyclerAdapter";

    /**
     * Holds the caller's list directly; setDataList does not notify the adapter of changes.
     */
    protected List<RecyclerItemWrapper<?>> mDataList;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;

    public void setDataList(List<RecyclerItemWrapper<?>> dataList) {
        mDataList = dataList;
    }

    public List<RecyclerItemWrapper<?>> getDataList() {
        return mDataList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        mOnItemLongClickListener = itemLongClickListener;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // viewType doubles as the layout resource to inflate, so each wrapper's getType must
        // return a layout id whose root is a data-binding layout.
        final ViewDataBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        viewType, parent, false);
        final View itemView = binding.getRoot();
        // Always builds the base holder class and casts it to T, so T must be
        // BaseDataBindingViewHolder itself rather than a subclass.
        final T baseDataBindingViewHolder = (T) new BaseDataBindingViewHolder(itemView);
        Context context = parent.getContext();
        // An owner is set only when the context is a LifecycleOwner, such as an activity;
        // otherwise LiveData-backed bindings get no owner.
        if (context instanceof LifecycleOwner) {
            baseDataBindingViewHolder.setLifecycleOwner((LifecycleOwner) context);
        }
        baseDataBindingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int adapterPosition = baseDataBindingViewHolder.getAdapterPosition();
                    // 条目已被移除或尚未布局时没有有效位置
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Reports the row view's id, the wrapper at the current position and that
                    // position. The position is read at click time, so moved rows report
                    // correctly.
                    mOnItemClickListener.onItemClick(baseDataBindingViewHolder.itemView.getId(),
                            mDataList.get(adapterPosition), adapterPosition);
                }
            }
        });
        baseDataBindingViewHolder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                int adapterPosition = baseDataBindingViewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    // Returning false leaves the long press unconsumed; true is returned only
                    // after a listener has handled it.
                    return false;
                }
                mOnItemLongClickListener.onItemLongClick(baseDataBindingViewHolder.itemView.getId(),
                        mDataList.get(adapterPosition), adapterPosition);
                return true;
            }
            return false;
        });
        // Stored here so onBindViewHolder can reach the binding through the holder.
        baseDataBindingViewHolder.mBinding = binding;
        onCreateViewHolderEnd(parent, viewType, binding);
        return baseDataBindingViewHolder;
    }

    /**
     * 用于子类增强初始化
     */
    public abstract void onCreateViewHolderEnd(@NonNull ViewGroup parent, int viewType, ViewDataBinding binding);

    @Override
    public void onBindViewHolder(@NonNull final T holder, int position) {
        final RecyclerItemWrapper<?> data = mDataList.get(position);
        int adapterBRId = data.getAdapterVariableId();
        int positionBRId = data.getPositionVariableId();
        SparseArray<Object> bindingParams = data.getBindingParams();
        final ViewDataBinding binding = holder.mBinding;
        // Each key in the wrapper's SparseArray is a binding variable id; an entry (5, user)
        // becomes setVariable(5, user).
        int size = bindingParams.size();
        for (int i = 0; i < size; i++) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        // Zero means the wrapper asked for no such variable, so the adapter or position is not
        // bound.
        if (adapterBRId != 0) {
            //绑定Adapter
            binding.setVariable(adapterBRId, this);
        }
        if (positionBRId != 0) {
            //绑定Position
            binding.setVariable(positionBRId, position);
        }
        // The subclass hook runs after the wrapper's variables are set, so it can replace them
        // before pending bindings run.
        onBindViewHolderEnd(holder, position);

        //绑定LifecycleOwner，并立即执行绑定
        holder.bindLifecycleOwner();
        // Runs the binding now instead of on the next frame, so the row shows its data before
        // RecyclerView measures it.
        binding.executePendingBindings();
    }

    /**
     * 用于子类增强初始化
     */
    public abstract void onBindViewHolderEnd(@NonNull T holder, int position);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getType();
    }

    public static class BaseDataBindingViewHolder extends RecyclerView.ViewHolder {
        protected ViewDataBinding mBinding;
        private LifecycleOwner mLifecycleOwner;

        public BaseDataBindingViewHolder(View itemView) {
            super(itemView);
        }

        protected void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            mLifecycleOwner = lifecycleOwner;
        }

        /**
         * Called on every bind; does nothing when no owner was found at creation.
         */
        protected void bindLifecycleOwner() {
            if (mLifecycleOwner != null) {
                mBinding.setLifecycleOwner(mLifecycleOwner);
            }
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }

    public interface OnItemClickListener {
        /**
         * @param itemId      getId()
         * @param dataWrapper 数据
         * @param position    角标
         */
        void onItemClick(int itemId, RecyclerItemWrapper<?> dataWrapper, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * @param itemId      getId()
         * @param dataWrapper 数据
         * @param position    角标
         */
        void onItemLongClick(int itemId, RecyclerItemWrapper<?> dataWrapper, int position);
    }
}
