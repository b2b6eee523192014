/*
 * Fills the area card item, one large and two small image cards plus an included header, from
 * three banner entries and four strings. Each setter stores its value, ORs one bit into
 * mDirtyFlags and schedules a rebind. executeBindings takes and clears the bits, reads only the
 * entry fields its masks call for, and pushes click targets and image urls through the shared
 * binding adapters. The header binding is nested: it is invalidated, checked for pending work,
 * given the lifecycle owner and executed together with this one, and its own changes arrive as
 * local field 0.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAreaCardBindingImpl extends ItemAreaCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; the header layout fills slot 4 and is included directly by the root
        // in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_header"},
            new int[] {4},
            new int[] {com.vivo.usercenter.R.layout.item_header});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAreaCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots after mapping: [0] the root, [1] small left, [2] small right, [3] big, [4] the
        // header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAreaCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes big, small left, then small right, so slot 3 is passed first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.vivo.usercenter.databinding.ItemHeaderBinding) bindings[4]
            );
        this.areaCardBig.setTag(null);
        this.areaCardSmallLeft.setTag(null);
        this.areaCardSmallRight.setTag(null);
        // Registers the header as observed local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.itemHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and every mask tested in executeBindings
                // includes 0x100.
                mDirtyFlags = 0x100L;
        }
        // The header gets its own full rebind, so both layouts bind on the first pass.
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
        // Work pending in the header counts as pending here, since this binding executes it.
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unmatched id
        // returns false and has no side effect.
        if (44 == variableId) {
            setTitleUrl((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setJumpUrl((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setFloorName((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setBig((com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean) variable);
        }
        else if (33 == variableId) {
            setSmallLeft((com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean) variable);
        }
        else if (34 == variableId) {
            setSmallRight((com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean) variable);
        }
        else if (14 == variableId) {
            setFloorPosition((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleUrl(@Nullable java.lang.String TitleUrl) {
        this.mTitleUrl = TitleUrl;
        synchronized(this) {
            // Bit 0x2 reaches only the header's image url update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setJumpUrl(@Nullable java.lang.String JumpUrl) {
        this.mJumpUrl = JumpUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setFloorName(@Nullable java.lang.String FloorName) {
        this.mFloorName = FloorName;
        synchronized(this) {
            // The floor name feeds all three click bindings, so 0x8 re-runs every bindJumpUrl but
            // no image load.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setBig(@Nullable com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean Big) {
        this.mBig = Big;
        synchronized(this) {
            // Bit 0x10 refreshes both the big card's click target and its image.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSmallLeft(@Nullable com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean SmallLeft) {
        this.mSmallLeft = SmallLeft;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSmallRight(@Nullable com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean SmallRight) {
        this.mSmallRight = SmallRight;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setFloorPosition(@Nullable java.lang.String FloorPosition) {
        this.mFloorPosition = FloorPosition;
        synchronized(this) {
            // Like the floor name, the position is part of every card's click binding.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header observing LiveData under the same owner as this layout.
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
    private boolean onChangeItemHeader(ItemHeaderBinding ItemHeader, int fieldId) {
        // Only the header's whole-object change, fieldId 0, sets bit 0x1.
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
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleUrl = mTitleUrl;
        java.lang.String jumpUrl = mJumpUrl;
        java.lang.String floorName = mFloorName;
        com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean big = mBig;
        com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean smallLeft = mSmallLeft;
        com.vivo.usercenter.model.AreaCardResponse.DataBean.BannerVOListBean smallRight = mSmallRight;
        java.lang.String floorPosition = mFloorPosition;
        java.lang.String areaCardBigImageUrl1 = null;
        java.lang.String areaCardBigName1 = null;
        java.lang.String areaCardBigJumpUrl = null;
        java.lang.String areaCardSmallLeftJumpUrl = null;
        java.lang.String areaCardSmallLeftImageUrl1 = null;
        java.lang.String areaCardSmallLeftName1 = null;
        java.lang.String areaCardSmallRightName = null;
        java.lang.String areaCardSmallRightJumpUrl = null;
        java.lang.String areaCardSmallRightImageUrl1 = null;

        // 0x198 covers full rebind, floor position, big and floor name. Example: setFloorPosition
        // sets 0x80, and 0x80 & 0x198 is nonzero, so big's name and jump url are read again. 0x80
        // & 0x110 is zero, so its image url stays null and bindUrl is skipped.
        if ((dirtyFlags & 0x198L) != 0) {



                // A null entry leaves the name and jump url null, and they are passed on as null.
                if (big != null) {
                    // read big.name
                    areaCardBigName1 = big.getName();
                    // read big.jumpUrl
                    areaCardBigJumpUrl = big.getJumpUrl();
                }
        }
        if ((dirtyFlags & 0x110L) != 0) {

                if (big != null) {
                    // read big.imageUrl
                    areaCardBigImageUrl1 = big.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x1a8L) != 0) {



                if (smallLeft != null) {
                    // read smallLeft.jumpUrl
                    areaCardSmallLeftJumpUrl = smallLeft.getJumpUrl();
                    // read smallLeft.name
                    areaCardSmallLeftName1 = smallLeft.getName();
                }
        }
        if ((dirtyFlags & 0x120L) != 0) {

                if (smallLeft != null) {
                    // read smallLeft.imageUrl
                    areaCardSmallLeftImageUrl1 = smallLeft.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x1c8L) != 0) {



                if (smallRight != null) {
                    // read smallRight.name
                    areaCardSmallRightName = smallRight.getName();
                    // read smallRight.jumpUrl
                    areaCardSmallRightJumpUrl = smallRight.getJumpUrl();
                }
        }
        if ((dirtyFlags & 0x140L) != 0) {

                if (smallRight != null) {
                    // read smallRight.imageUrl
                    areaCardSmallRightImageUrl1 = smallRight.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x198L) != 0) {

                // The three cards differ only in their entry and in the constant string passed
                // just before the final null listener. Floor name and position are shared by all
                // three.
                com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindJumpUrl(this.areaCardBig, areaCardBigJumpUrl, (java.lang.String) null, (java.lang.String) null, 0, areaCardBigName1, (java.lang.String) null, floorName, floorPosition, (java.lang.String) null, "3", (android.view.View.OnClickListener) null);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // A null drawable is passed, so no placeholder is supplied from here.
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindUrl(this.areaCardBig, areaCardBigImageUrl1, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x1a8L) != 0) {
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindJumpUrl(this.areaCardSmallLeft, areaCardSmallLeftJumpUrl, (java.lang.String) null, (java.lang.String) null, 0, areaCardSmallLeftName1, (java.lang.String) null, floorName, floorPosition, (java.lang.String) null, "1", (android.view.View.OnClickListener) null);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindUrl(this.areaCardSmallLeft, areaCardSmallLeftImageUrl1, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x1c8L) != 0) {
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindJumpUrl(this.areaCardSmallRight, areaCardSmallRightJumpUrl, (java.lang.String) null, (java.lang.String) null, 0, areaCardSmallRightName, (java.lang.String) null, floorName, floorPosition, (java.lang.String) null, "2", (android.view.View.OnClickListener) null);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindUrl(this.areaCardSmallRight, areaCardSmallRightImageUrl1, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The header setters only set the header's dirty bits; executeBindingsOn below applies
            // the values.
            this.itemHeader.setImageUrl(titleUrl);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.itemHeader.setJumpUrl(jumpUrl);
        }
        // Runs on every pass whatever bits were set, so header changes queued above take effect
        // now.
        executeBindingsOn(itemHeader);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemHeader
        flag 1 (0x2L): titleUrl
        flag 2 (0x4L): jumpUrl
        flag 3 (0x8L): floorName
        flag 4 (0x10L): big
        flag 5 (0x20L): smallLeft
        flag 6 (0x40L): smallRight
        flag 7 (0x80L): floorPosition
        flag 8 (0x100L): full rebind
    flag mapping end*/
}
