/*
 * Binds the home fragment's views to a HomeViewModel. The mNetErrorVisible LiveData switches
 * between the network error container and the recycler view, and the model's data list plus an
 * adapter go to the recycler view through RecyclerViewBindingAdapter. setHomeViewModel and
 * LiveData changes set bits in mDirtyFlags and request a rebind, and executeBindings updates only
 * the views those bits cover. Bit 0x1 marks a visibility change, 0x2 a new view model and 0x4 a
 * full invalidate.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.home.HomeViewModel;
import com.vivo.usercenter.utils.LayoutManagerUtil;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title bar is found by id (slot 3). Slot 0 is the root, and slots 1 and 2 are the
     * error container and recycler view, whose tags the constructor clears once they are mapped.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0 is the mNetErrorVisible LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netErrorContainer.setTag(null);
        this.recyclerViewHome.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1 so that the first pass runs
                // every block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted; other ids return false.
        if (15 == variableId) {
            setHomeViewModel((com.vivo.usercenter.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeViewModel(@Nullable com.vivo.usercenter.ui.home.HomeViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read the data list, the visibility LiveData and the
            // adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelMNetErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModelMNetErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HomeViewModelMNetErrorVisible, int fieldId) {
        // Sets 0x1, which recomputes visibility but leaves the adapter untouched, because 0x1 lies
        // outside the 0x6 mask.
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
        java.util.List homeViewModelMDataList = null;
        boolean homeViewModelMNetErrorVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> homeViewModelMNetErrorVisible = null;
        int viewVISIBLEVISIBLEGONE = 0;
        int viewView8View0 = 0;
        com.vivo.usercenter.ui.home.HomeViewModel homeViewModel = mHomeViewModel;
        com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter homeViewModelMAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // mDataList is read as a plain field and is not observed, so replacing it triggers no
            // rebind on its own.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (homeViewModel != null) {
                        // read HomeViewModel.mDataList
                        homeViewModelMDataList = homeViewModel.mDataList;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (homeViewModel != null) {
                        // read HomeViewModel.mNetErrorVisible
                        homeViewModelMNetErrorVisible = homeViewModel.mNetErrorVisible;
                    }
                    // Moves the observer onto the current model's LiveData; a null model registers
                    // null.
                    updateLiveDataRegistration(0, homeViewModelMNetErrorVisible);


                    // read HomeViewModel.mNetErrorVisible.getValue()
                    homeViewModelMNetErrorVisibleGetValue = ViewDataBinding.safeUnbox(homeViewModelMNetErrorVisible != null ? homeViewModelMNetErrorVisible.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(homeViewModelMNetErrorVisibleGetValue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // the error view and the list are shown alternately
                viewVISIBLEVISIBLEGONE = ((homeViewModelMNetErrorVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewView8View0 = ((homeViewModelMNetErrorVisibleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The adapter is read from a static field of HomeViewModel, so it is read even when no
        // model is bound.
        if ((dirtyFlags & 0x6L) != 0) {

                // read HomeViewModel.mAdapter
                homeViewModelMAdapter = HomeViewModel.mAdapter;
        }

        // Example: the LiveData posts true, 0x1 is set, and this block shows netErrorContainer and
        // hides recyclerViewHome. False, or a null value that safeUnbox turns into false, gives
        // the reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            this.netErrorContainer.setVisibility(viewVISIBLEVISIBLEGONE);
            this.recyclerViewHome.setVisibility(viewView8View0);
        }
        // The layout manager depends on no variable, so it is bound only on a full invalidate such
        // as the constructor's.
        if ((dirtyFlags & 0x4L) != 0) {

                com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindLayoutManger(this.recyclerViewHome, LayoutManagerUtil.createLinearFactory(1));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The data list is null when no model is bound.
                com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.recyclerViewHome, homeViewModelMAdapter, homeViewModelMDataList);
        }
    }
}
