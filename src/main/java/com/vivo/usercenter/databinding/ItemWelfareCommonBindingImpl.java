/*
 * Concrete binding that fills a horizontal recycler with welfare items and feeds the response's
 * title image URL and jump URL to the included header. Each setter stores its variable, ORs a
 * dirty bit (welfareResponse 0x2, adapter 0x4), notifies the property id and requests a rebind.
 * invalidateAll sets 0x8 and also invalidates the header. executeBindings takes and clears the
 * flags, then redoes only the work the set bits select. It finishes by running the header's own
 * pending bindings.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.usercenter.factory.HomeTypeFactory;

public class ItemWelfareCommonBindingImpl extends ItemWelfareCommonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots match the mapBindings count: the root at 0, the recycler at 1 and the header
        // binding at 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The item_header include sits under slot 0 (the root), and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"item_header"},
            new int[] {2},
            new int[] {com.vivo.usercenter.R.layout.item_header});
        // No view is mapped by id; the recycler is reached through its binding tag instead.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemWelfareCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemWelfareCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included header binding is observed as local field 0.
        super(bindingComponent, root, 1
            , (com.vivo.usercenter.databinding.ItemHeaderBinding) bindings[2]
            , (com.vivo.usercenter.ui.recyclerview.MemoryRecyclerView) bindings[1]
            );
        // Registers the header as a contained binding, so its changes come back through
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.itemHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that located the recycler during mapping.
        this.welfareCommonRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit; every mask in executeBindings includes it, so
                // the first pass runs all bindings.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the header too, so a full refresh also reaches the included layout.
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
        // Pending work in the header counts as pending work here, because executeBindings drives
        // the header's pass.
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50: welfareResponse, 2: adapter
        if (50 == variableId) {
            setWelfareResponse((com.vivo.usercenter.model.WelfareCommonResponse) variable);
        }
        else if (2 == variableId) {
            // Raw cast: the adapter's type parameter is not checked here.
            setAdapter((com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWelfareResponse(@Nullable com.vivo.usercenter.model.WelfareCommonResponse WelfareResponse) {
        this.mWelfareResponse = WelfareResponse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets anything observing this binding's welfareResponse property see the new value before
        // the rebind runs.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter<com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter.BaseDataBindingViewHolder> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so both bindings follow one lifecycle.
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
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true makes the base schedule a rebind for the header change.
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
        // localize variables for thread safety
        com.vivo.usercenter.model.WelfareCommonResponse welfareResponse = mWelfareResponse;
        com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter adapter = mAdapter;
        // RecyclerItemWrapperFactory.translateOf(welfareResponse==null ? null : welfareResponse.getData(),HomeTypeFactory.getInstance())
        java.util.List welfareItems = null;
        // welfareResponse.data
        java.util.List welfareResponseData = null;
        // welfareResponse.titleImgUrl
        java.lang.String welfareResponseTitleImgUrl = null;
        // welfareResponse != null ? welfareResponse.jumpUrl : null
        java.lang.String welfareResponseJumpUrlBoolJumpUrlNull = null;
        // welfareResponse != null ? welfareResponse.titleImgUrl : null
        java.lang.String welfareResponseTitleImgUrlBoolImgUrlNull = null;
        // welfareResponse.jumpUrl
        java.lang.String welfareResponseJumpUrl = null;
        // welfareResponse != null
        boolean welfareResponseJavaLangObjectNull2 = false;

        // 0xe is 0x2 | 0x4 | 0x8. Example: setAdapter alone leaves flags at 0x4, and 0x4 & 0xe is
        // nonzero, so the list is recomputed; 0x4 & 0xa is zero, so the header keeps its URLs.
        if ((dirtyFlags & 0xeL) != 0) {

                if (welfareResponse != null) {
                    // A null response leaves the data list null before translateOf converts it
                    // with HomeTypeFactory's instance.
                    welfareResponseData = welfareResponse.getData();
                }

                welfareItems = com.vivo.usercenter.architecture.model.RecyclerItemWrapperFactory.translateOf(welfareResponseData, HomeTypeFactory.getInstance());
        }
        // 0xa is 0x2 | 0x8: the URLs are read again only for a new response or a full
        // invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

                welfareResponseJavaLangObjectNull2 = (welfareResponse) != (null);
                if (welfareResponseJavaLangObjectNull2) {

                        welfareResponseJumpUrl = welfareResponse.getJumpUrl();
                }
                if (welfareResponseJavaLangObjectNull2) {
                    welfareResponseJumpUrlBoolJumpUrlNull = welfareResponseJumpUrl;
                }

                if (welfareResponseJavaLangObjectNull2) {

                        welfareResponseTitleImgUrl = welfareResponse.getTitleImgUrl();
                }
                if (welfareResponseJavaLangObjectNull2) {
                    welfareResponseTitleImgUrlBoolImgUrlNull = welfareResponseTitleImgUrl;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // With a null response, both header URLs are set to null.
            this.itemHeader.setImageUrl(welfareResponseTitleImgUrlBoolImgUrlNull);
            this.itemHeader.setJumpUrl(welfareResponseJumpUrlBoolJumpUrlNull);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The horizontal linear layout manager is bound only on a full invalidation (0x8), not
            // on every variable change.
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindLayoutManger(this.welfareCommonRecycler, com.vivo.usercenter.utils.LayoutManagerUtil.createLinearFactory(LinearLayoutManager.HORIZONTAL));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter and the translated items are bound together whenever either input or a
            // full invalidation is dirty.
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.welfareCommonRecycler, adapter, welfareItems);
        }
        // Runs after the header variables are set, so the header applies them in this same pass.
        executeBindingsOn(itemHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemHeader
        flag 1 (0x2L): welfareResponse
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
