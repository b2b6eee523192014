/*
 * Fills the store item's views from a StoreResponse and forwards the title image and jump URL to
 * the included header binding. Setters and the header change callback set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later copies and clears those bits
 * in one locked step and reads the store and its nested data. It pushes values into the views only
 * when the store bit or the full-rebind bit is set. The header binding is executed at the end of
 * every pass, so its own pending work is flushed even when nothing here changed.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;

public class ItemStoreBindingImpl extends ItemStoreBinding {

    /**
     * Declares one include on the root, slot 0: the item_header layout is placed in slot 3 of the
     * 13-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"item_header"},
            new int[] {3},
            new int[] {R.layout.item_header});
        // Maps the views found only by id to their slots, 4 to 12. Slots 1 and 2 are absent from
        // this map; the constructor clears the tags on the container and main image that fill
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mask_bg_view, 4);
        sViewsWithIds.put(R.id.professional_repair_img, 5);
        sViewsWithIds.put(R.id.professional_repair_summary, 6);
        sViewsWithIds.put(R.id.free_film_img, 7);
        sViewsWithIds.put(R.id.free_film_summary, 8);
        sViewsWithIds.put(R.id.free_flashing_img, 9);
        sViewsWithIds.put(R.id.free_flashing_summary, 10);
        sViewsWithIds.put(R.id.phone_maintenance_img, 11);
        sViewsWithIds.put(R.id.phone_maintenance_summary, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-element array. The private
        // constructor then casts each slot to its declared view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers a single observable slot. It matches local field id 0, the only case
        // onFieldChange handles, which is the header.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.vivo.usercenter.databinding.ItemHeaderBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Links the header binding to this one, so the header's rebind requests are routed through
        // this binding.
        setContainedBinding(this.itemHeader);
        this.itemStoreContainer.setTag(null);
        this.mainImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because 0x4 alone already selects every
                // update in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too: its values are set here, but its own views are bound by
        // its own executeBindings.
        itemHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the all-ones start value that exists
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 is the same id setStore passes to notifyPropertyChanged. Any other id returns false,
        // reporting that the variable is not handled here.
        if (36 == variableId) {
            setStore((com.vivo.usercenter.model.StoreResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStore(@Nullable com.vivo.usercenter.model.StoreResponse Store) {
        this.mStore = Store;
        synchronized(this) {
            // ORs so other pending bits are kept; 0x2 marks the store as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header, so any lifecycle-aware observation it does follows
        // this binding's lifecycle.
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
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 is recorded, but no branch in executeBindings tests it. The header is
                    // still flushed by executeBindingsOn at the end.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter running meanwhile then sets bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataJumpUrl = null;
        java.lang.String dataImage = null;
        com.vivo.usercenter.model.StoreResponse store = mStore;
        com.vivo.usercenter.model.StoreResponse.DataBean data = null;
        java.lang.String storeJumpUrl = null;
        java.lang.String storeData = null;
        java.lang.String storeTitleImgUrl = null;
        java.lang.String reportPosition = null;
        java.lang.String formatWebR = null;

        // 0x6 is the store bit (0x2) or the full-rebind bit (0x4). Example: after setStore alone
        // dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the block runs.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null store leaves every string and data null, so the views below receive
                // nulls.
                if (store != null) {
                    // read store.name
                    storeData = store.getName();
                    // read store.jumpUrl
                    storeJumpUrl = store.getJumpUrl();
                    // read store.titleImgUrl
                    storeTitleImgUrl = store.getTitleImgUrl();
                    // read store.reportPosition
                    reportPosition = store.getReportPosition();
                    // read store.data
                    data = store.getData();
                }


                // data is null when either the store or its data is null, which leaves the image
                // and the data jump URL null.
                if (data != null) {
                    // read store.data.jumpUrl
                    dataJumpUrl = data.getJumpUrl();
                    // read store.data.image
                    dataImage = data.getImage();
                }
            // Inserts the data jump URL into a fixed web URI template as its only placeholder
            // argument. The result becomes the container's click target.
            formatWebR = java.lang.String.format("space://appvendor.example/web?uri=%1$s", dataJumpUrl);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title image and the store jump URL go to the header binding's setters. The
            // header's own bindings then run in executeBindingsOn below.
            this.itemHeader.setImageUrl(storeTitleImgUrl);
            this.itemHeader.setJumpUrl(storeJumpUrl);
            // Gives the container the formatted URI. The store name is passed in two argument
            // positions, along with the report position.
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindJumpUrl(this.itemStoreContainer, formatWebR, (java.lang.String) null, (java.lang.String) null, 0, storeData, (java.lang.String) null, storeData, reportPosition, (java.lang.String) null, (java.lang.String) null, (android.view.View.OnClickListener) null);
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindUrl(this.mainImg, dataImage, (android.graphics.drawable.Drawable) null);
        }
        // Runs unconditionally, so header changes flagged only by bit 0 are still bound.
        executeBindingsOn(itemHeader);
    }
    // bit 0: itemHeader, bit 1: store, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
