/*
 * Concrete binding for the limited-time welfare section: the root is in slot 0, the
 * DoubleTablePage in slot 1 and the included header binding in slot 2. The setters set bit 0x2 for
 * the title URL, 0x4 for the jump URL and 0x8 for the adapter, and invalidateAll sets 0x10.
 * executeBindings puts the adapter into the page, forwards both URLs into the header binding, then
 * runs the header's own pending work. Invalidation, the pending check and the lifecycle owner are
 * all forwarded to the header as well.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter;
import com.vivo.usercenter.ui.widget.tablepage.doubletable.DoubleTablePage;
import com.vivo.usercenter.ui.widget.tablepage.doubletable.DoubleTablePageAdapter;

public class ItemWelfareLimitBindingImpl extends ItemWelfareLimitBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots; setIncludes says the view at index 0 holds the
        // item_header include, whose binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"item_header"}
            , new int[] {2}
            , new int[] {R.layout.item_header});
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemWelfareLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the tree into 3 slots, using the include table so the header becomes a binding
        // object, not a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemWelfareLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange maps to the header binding.
        super(bindingComponent, root, 1
            , (DoubleTablePage) bindings[1]
            , (ItemHeaderBinding) bindings[2]
            );
        this.doublePage.setTag(null);
        // Links the header to this binding as its parent, so its work is driven through
        // executeBindingsOn below.
        setContainedBinding(this.itemHeader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because each mask tested in executeBindings (0x18, 0x14,
                // 0x12) contains it.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the header too, so a full refresh also reaches the included views.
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
        // Work is pending if either this binding or the header has dirty bits.
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 44, 18 and 12 match those the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (44 == variableId) {
            setTitleUrl((String) variable);
        }
        else if (18 == variableId) {
            setJumpUrl((String) variable);
        }
        else if (12 == variableId) {
            setDoubleTablePageAdapter((DoubleTablePageAdapter) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setJumpUrl(@Nullable String JumpUrl) {
        this.mJumpUrl = JumpUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setDoubleTablePageAdapter(@Nullable DoubleTablePageAdapter DoubleTablePageAdapter) {
        this.mDoubleTablePageAdapter = DoubleTablePageAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the header so the included layout observes with the same
        // lifecycle.
        this.itemHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemHeader((ItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemHeader(ItemHeaderBinding ItemHeader, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports the change as handled; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are swapped, so the newest values are used.
        String titleUrl = mTitleUrl;
        String jumpUrl = mJumpUrl;
        DoubleTablePageAdapter doubleTablePageAdapter = mDoubleTablePageAdapter;
        // Example: after only setDoubleTablePageAdapter the flags are 0x8, so only this branch
        // runs and the URLs are not pushed again.
        if ((dirtyFlags & 0x18L) != 0) {

            RecyclerViewBindingAdapter.bindAdapter(this.doublePage, doubleTablePageAdapter);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Setting variables on the header dirties the header, and that work runs in the
            // executeBindingsOn call below.
            this.itemHeader.setJumpUrl(jumpUrl);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.itemHeader.setImageUrl(titleUrl);
        }
        // Runs every time, after the header's variables are set above, so the header's pending
        // changes run in this same pass.
        executeBindingsOn(itemHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
