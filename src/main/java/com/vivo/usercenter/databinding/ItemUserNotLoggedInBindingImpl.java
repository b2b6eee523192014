/*
 * Concrete binding for the not-logged-in item that wires one click handler onto the root
 * ConstraintLayout. The constructor maps the views into a four-slot array through sViewsWithIds,
 * passes slots 1 to 3 to the base, creates mCallback1 and calls invalidateAll. invalidateAll sets
 * dirty bit 0x1 and requests a rebind, so the next executeBindings installs mCallback1 on the
 * root. A click then reaches _internalCallbackOnClick, which hands the clicked view to
 * BBKAccountManagerHelper.toVivoAccount.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.usercenter.R;
import com.vivo.usercenter.help.BBKAccountManagerHelper;

public class ItemUserNotLoggedInBindingImpl extends ItemUserNotLoggedInBinding implements com.vivo.usercenter.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indexes into the mapped bindings array: slot 0 is the root, and slots 1 to 3 are
        // the id-bearing views that the private constructor casts and passes to the base.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.check_in_container, 2);
        sViewsWithIds.put(R.id.check_in_icon, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemUserNotLoggedInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemUserNotLoggedInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this layout observes no variables.
        super(bindingComponent, root, 0
            , (com.vivo.usercenter.ui.widget.imageview.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root so the root view can later be resolved back
        // to it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.vivo.usercenter.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x1 so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so an invalidation that arrives
            // during the pass stays set for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        BBKAccountManagerHelper.getInstance();
        // If the helper instance is null, the click does nothing; the instance is fetched again
        // for each use.
        if (BBKAccountManagerHelper.getInstance() != null) {

            BBKAccountManagerHelper.getInstance().toVivoAccount(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
