/*
 * Binds one banner-adapter variable onto the Banner view inside a ConstraintLayout root. The
 * setter stores the adapter, sets a dirty bit and asks for a rebind. executeBindings later reads
 * and clears the bits under the object lock and, when the adapter bit or the full-refresh bit is
 * set, hands the adapter to RecyclerViewBindingAdapter.bindAdapter. The constructor ends with
 * invalidateAll, so the first pass always pushes the current adapter, even a null one.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBannerBindingImpl extends ItemBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a new adapter and bit 0x2 a full refresh. Starting at -1 keeps every bit set
     * until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 of the mapped array is the root layout and slot 1 the Banner, hence the size of
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.vivo.usercenter.ui.widget.banner.Banner) bindings[1]
            );
        this.itemBanner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and is reported as not set.
        if (5 == variableId) {
            setBannerAdapter((com.vivo.usercenter.ui.widget.banner.BannerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerAdapter(@Nullable com.vivo.usercenter.ui.widget.banner.BannerAdapter BannerAdapter) {
        this.mBannerAdapter = BannerAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vivo.usercenter.ui.widget.banner.BannerAdapter bannerAdapter = mBannerAdapter;
        // 0x3 covers both bits, so a full refresh rebinds the adapter just as a new adapter does.
        if ((dirtyFlags & 0x3L) != 0) {
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.itemBanner, bannerAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bannerAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}
