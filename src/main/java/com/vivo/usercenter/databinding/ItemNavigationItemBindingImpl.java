/*
 * Shows one navigation entry. The item's name goes into the text view and its image URL into the
 * image view. The whole container becomes a click target built from the jump URL, the linked app
 * package, the app version and the name. Dirty bits: 0x1 for a new item and 0x2 for a full rebind.
 * Both trigger the same single update of all three views.
 */
package com.vivo.usercenter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.model.NavigationListResponse;

public class ItemNavigationItemBindingImpl extends ItemNavigationItemBinding  {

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
    private final android.widget.TextView nameText;

    private long mDirtyFlags = -1L;
    public ItemNavigationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: the root container at 0, taskImg at 1 and nameText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNavigationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so only setNavigationItem or invalidateAll cause a rebind.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.navigationItemContainer.setTag(null);
        this.taskImg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough for a full rebind because every mask in executeBindings
                // includes it.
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
        // Id 23 is the navigation item. Any other id returns false and is ignored.
        if (23 == variableId) {
            setNavigationItem((NavigationListResponse.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavigationItem(@Nullable NavigationListResponse.DataBean NavigationItem) {
        this.mNavigationItem = NavigationItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        com.vivo.usercenter.model.NavigationListResponse.DataBean navigationItem = mNavigationItem;
        java.lang.String navigationItemName = null;
        java.lang.String navigationItemImageUrl = null;
        int navigationItemAppVersion = 0;
        java.lang.String navigationItemJumpUrl = null;
        java.lang.String navigationItemLinkAppPkg = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the name, URLs and package stay null and the version stays 0.
                // Those values are still passed to the adapters below, so the views are reset
                // rather than left showing the previous item.
                if (navigationItem != null) {
                    // read navigationItem.name
                    navigationItemName = navigationItem.getName();
                    // read navigationItem.imageUrl
                    navigationItemImageUrl = navigationItem.getImageUrl();
                    // read navigationItem.appVersion
                    navigationItemAppVersion = navigationItem.getAppVersion();
                    // read navigationItem.jumpUrl
                    navigationItemJumpUrl = navigationItem.getJumpUrl();
                    // read navigationItem.linkAppPkg
                    navigationItemLinkAppPkg = navigationItem.getLinkAppPkg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, navigationItemName);


            // The click handling is attached to the whole container, not just the text or the
            // image.
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindJumpUrl(this.navigationItemContainer, navigationItemJumpUrl, null, navigationItemLinkAppPkg, navigationItemAppVersion, navigationItemName, null, null, null, null, null, null);


            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindUrl(this.taskImg, navigationItemImageUrl, (Drawable) null);
        }
    }
}
