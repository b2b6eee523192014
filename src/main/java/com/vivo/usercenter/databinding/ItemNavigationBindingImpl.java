/*
 * Fills the navigation strip. The navigation list's data items are wrapped through
 * RecyclerItemWrapperFactory using the HomeTypeFactory instance, and the wrapped list and the
 * adapter are handed to the recycler view. Bottom padding is zero when the list has exactly 5 or
 * 10 entries, and item_navigation_padding_bottom otherwise. Dirty bits: 0x1 adapter, 0x2
 * navigation list, 0x4 full rebind. Bits 0x8 to 0x40 only record branch results inside
 * executeBindings. There are no observable fields, so onFieldChange always returns false.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapperFactory;
import com.vivo.usercenter.factory.HomeTypeFactory;
import com.vivo.usercenter.model.NavigationListResponse;
import com.vivo.usercenter.ui.widget.recyclerview.HorizontalAdapter;

import java.util.List;

public class ItemNavigationBindingImpl extends ItemNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    private long mDirtyFlags = -1L;
    public ItemNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected: the root container at index 0 and the recycler view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.vivo.usercenter.ui.widget.recyclerview.HorizontalRecyclerView) bindings[1]
            );
        this.itemNavigation.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 2 is the adapter and 24 is the navigation list. Any other id returns false.
        if (2 == variableId) {
            setAdapter((HorizontalAdapter) variable);
        }
        else if (24 == variableId) {
            setNavigationList((NavigationListResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable HorizontalAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setNavigationList(@Nullable NavigationListResponse NavigationList) {
        this.mNavigationList = NavigationList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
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
        com.vivo.usercenter.ui.widget.recyclerview.HorizontalAdapter adapter = mAdapter;
        com.vivo.usercenter.model.NavigationListResponse navigationList = mNavigationList;

        List navigationListData = null;
        int navigationListDataSize = 0;
        boolean navigationListDataSize5 = false;
        boolean navigationListDataSize10 = false;
        boolean itemNavigationNoPadding = false;
        float itemNavigationPaddingBottom = 0;

        // 0x7 means the adapter, the list or a full rebind changed, so the wrapped list is rebuilt
        // even when only the adapter was replaced.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read HomeTypeFactory.getInstance()
                    HomeTypeFactory homeTypeFactory = HomeTypeFactory.getInstance();
                // A null navigation list leaves the data null. It then counts as size 0 and is
                // passed to translateOf as null.
                if (navigationList != null) {
                    // read navigationList.data
                    navigationListData = navigationList.getData();
                }
            if ((dirtyFlags & 0x6L) != 0) {


                    // read navigationList.data.size()
                    navigationListDataSize = androidx.databinding.ViewDataBinding.safeUnbox(navigationListData != null ? navigationListData.size() : null);




                        // read (navigationList.data.size()) == (5)
                        navigationListDataSize5 = (navigationListDataSize) == (5);
                // Bit 0x8 is set only when the size is not 5, and it gates the size-10 check
                // below, so that check runs only when the size-5 check failed.
                if((dirtyFlags & 0x6L) != 0) {
                    if(navigationListDataSize5) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }


                // read RecyclerItemWrapperFactory.translateOf(navigationList.data, HomeTypeFactory.getInstance())
                navigationListData = RecyclerItemWrapperFactory.translateOf(navigationListData, homeTypeFactory);
        }
        if ((dirtyFlags & 0x8L) != 0) {



                // read (navigationList.data.size()) == (10)
                navigationListDataSize10 = (navigationListDataSize) == (10);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // a list of 5 or 10 entries gets no bottom padding
            itemNavigationNoPadding = navigationListDataSize5 || navigationListDataSize10;
            if(itemNavigationNoPadding) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // Examples: 5 items use R.dimen.zero, 10 items use zero, 8 items or a null list (size
            // 0) use item_navigation_padding_bottom.
            itemNavigationPaddingBottom = this.itemNavigation.getResources().getDimension(itemNavigationNoPadding ? R.dimen.zero : R.dimen.item_navigation_padding_bottom);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemNavigation.setPaddingBottom(itemNavigationPaddingBottom);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The wrapped list built above is what the adapter receives.
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.itemNavigation, adapter, navigationListData);
        }
    }
}
