/*
 * Fills the featured-activities layout. Each of two Banner views gets an adapter and is hidden
 * when that adapter is null, and an included header receives a title image URL and a jump URL.
 * Each setter stores its value, ORs in its own dirty bit under the lock and requests a rebind.
 * executeBindings takes the bits, pushes only the values whose bit or the full-refresh bit 0x20 is
 * set, then runs the header's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the header binding, so parent and child stay in step.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFeaturedActivitiesBindingImpl extends ItemFeaturedActivitiesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four view slots; slot 0, the root, includes item_header, and that binding lands in slot
        // 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_header"},
            new int[] {3},
            new int[] {com.vivo.usercenter.R.layout.item_header});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemFeaturedActivitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root layout, 1 and 2 are the banners, and 3 is the included header
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFeaturedActivitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the header binding, watched as field 0, so its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.vivo.usercenter.ui.widget.banner.Banner) bindings[1]
            , (com.vivo.usercenter.ui.widget.banner.Banner) bindings[2]
            , (com.vivo.usercenter.databinding.ItemHeaderBinding) bindings[3]
            );
        this.activitiesNotification.setTag(null);
        this.itemFeaturedActivities.setTag(null);
        // Makes the header a child of this binding, so its rebinds are scheduled through this one.
        setContainedBinding(this.itemHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every mask in executeBindings includes it, so all
                // four values are pushed on the next pass.
                mDirtyFlags = 0x20L;
        }
        // The header keeps its own dirty state, so it has to be invalidated as well.
        itemHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with work still queued also counts as pending.
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 44, 1, 18 and 25 are the same ids the setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (44 == variableId) {
            setTitleUrl((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setActivitiesAdapter((com.vivo.usercenter.ui.widget.banner.BannerAdapter) variable);
        }
        else if (18 == variableId) {
            setJumpUrl((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setNotificationAdapter((com.vivo.usercenter.ui.widget.banner.BannerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleUrl(@Nullable String TitleUrl) {
        this.mTitleUrl = TitleUrl;
        synchronized(this) {
            // Each setter owns one bit: 0x2 for the title URL, 0x4 for the activities adapter, 0x8
            // for the jump URL and 0x10 for the notification adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setActivitiesAdapter(@Nullable com.vivo.usercenter.ui.widget.banner.BannerAdapter ActivitiesAdapter) {
        this.mActivitiesAdapter = ActivitiesAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setJumpUrl(@Nullable String JumpUrl) {
        this.mJumpUrl = JumpUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setNotificationAdapter(@Nullable com.vivo.usercenter.ui.widget.banner.BannerAdapter NotificationAdapter) {
        this.mNotificationAdapter = NotificationAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner as this binding.
        itemHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemHeader((com.vivo.usercenter.databinding.ItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemHeader(com.vivo.usercenter.databinding.ItemHeaderBinding ItemHeader, int fieldId) {
        // fieldId 0 means any property of the header changed; other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in none of the masks below; the header's own values are applied
                    // by executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a setter that runs after
            // this point marks work for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleUrl = mTitleUrl;
        com.vivo.usercenter.ui.widget.banner.BannerAdapter activitiesAdapter = mActivitiesAdapter;
        java.lang.String jumpUrl = mJumpUrl;
        com.vivo.usercenter.ui.widget.banner.BannerAdapter notificationAdapter = mNotificationAdapter;

        int activitiesAdapterViewVISIBLEActivitiesAdapterViewGONE = 0;
        int notificationAdapterViewVISIBLENotificationAdapterViewGONE = 0;

        // a banner without an adapter is hidden (View.GONE)
        if ((dirtyFlags & 0x24L) != 0) {
                    boolean activitiesAdapterViewGONE = (activitiesAdapter) == (null);
            if((dirtyFlags & 0x24L) != 0) {
                if(activitiesAdapterViewGONE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // 8 is View.GONE and 0 is View.VISIBLE. For example, setActivitiesAdapter(null)
                // sets bit 0x4, and 0x4 & 0x24 is nonzero. The null test then yields 8, and
                // itemFeaturedActivities is hidden.
                activitiesAdapterViewVISIBLEActivitiesAdapterViewGONE = (activitiesAdapterViewGONE) ? (8) : (0);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                    boolean notificationAdapterViewGONE = (notificationAdapter) == (null);
            if((dirtyFlags & 0x30L) != 0) {
                if(notificationAdapterViewGONE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                notificationAdapterViewVISIBLENotificationAdapterViewGONE = (notificationAdapterViewGONE) ? (8) : (0);
        }

        if ((dirtyFlags & 0x30L) != 0) {
                this.activitiesNotification.setVisibility(notificationAdapterViewVISIBLENotificationAdapterViewGONE);
                // bindAdapter still runs when the adapter is null, after the visibility has been
                // set.
                com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.activitiesNotification, notificationAdapter);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.itemFeaturedActivities.setVisibility(activitiesAdapterViewVISIBLEActivitiesAdapterViewGONE);
                com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.itemFeaturedActivities, activitiesAdapter);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                this.itemHeader.setImageUrl(titleUrl);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.itemHeader.setJumpUrl(jumpUrl);
        }
        // The header's values are set first and its pass runs last, so it shows the new URLs in
        // this same pass.
        executeBindingsOn(itemHeader);
    }
    /* flag mapping
        flag 0 (0x1L): itemHeader
        flag 1 (0x2L): titleUrl
        flag 2 (0x4L): activitiesAdapter
        flag 3 (0x8L): jumpUrl
        flag 4 (0x10L): notificationAdapter
        flag 5 (0x20L): null
        flag 6 (0x40L): notificationAdapter != null
        flag 7 (0x80L): notificationAdapter == null
        flag 8 (0x100L): activitiesAdapter != null
        flag 9 (0x200L): activitiesAdapter == null
    flag mapping end*/
}
