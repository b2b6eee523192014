/*
 * Binds the "mine" screen: a root constraint layout that holds a recycler list and a custom title
 * bar, fed from a mine view model, a presenter and a list adapter. Each setter stores its value,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the object lock and refreshes only the views whose mask overlaps them. The item list
 * lives in a LiveData registered as local field 0, so a change in it comes back through
 * onFieldChange, sets bit 0x1 and follows the same rebind path.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Cached listener reused across rebinds; executeBindings creates it the first time it is
     * needed and afterwards only swaps the presenter it forwards to.
     */
    private FragmentMineBindingImpl.OnTitleBarListenerImpl mPresenterOnTitleBarClickComVivoUsercenterUiWidgetTitlebarCommonTitleBarOnTitleBarListener;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 3 view slots: [0] the root, [1] the
        // recycler list, [2] the title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single LiveData slot that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were only needed to find views during mapping, so they are cleared afterward.
        this.mboundView0.setTag(null);
        this.recyclerViewHome.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already triggers every block: each
                // mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including a bit set by a LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the number its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (47 == variableId) {
            setUserViewModel((com.vivo.usercenter.global.UserInfoGlobalViewModel) variable);
        }
        else if (21 == variableId) {
            setMineViewModel((com.vivo.usercenter.ui.mine.MineViewModel) variable);
        }
        else if (31 == variableId) {
            setPresenter((com.vivo.usercenter.ui.mine.MineFragment.Presenter) variable);
        }
        else if (3 == variableId) {
            setAdpater((com.vivo.usercenter.ui.mine.MineRecyclerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable com.vivo.usercenter.global.UserInfoGlobalViewModel UserViewModel) {
        // Only stores the value; unlike the other setters it sets no dirty bit, sends no
        // notification and requests no rebind.
        this.mUserViewModel = UserViewModel;
    }
    @Override
    public void setMineViewModel(@Nullable com.vivo.usercenter.ui.mine.MineViewModel MineViewModel) {
        this.mMineViewModel = MineViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass read the LiveData from the new model and register it
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.vivo.usercenter.ui.mine.MineFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setAdpater(@Nullable com.vivo.usercenter.ui.mine.MineRecyclerAdapter Adpater) {
        this.mAdpater = Adpater;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item-list LiveData registered in executeBindings; any other
                // id is ignored.
                return onChangeMineViewModelMinePageItemInfos((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMineViewModelMinePageItemInfos(androidx.lifecycle.MutableLiveData MineViewModelMinePageItemInfos, int fieldId) {
        // A LiveData update arrives with fieldId 0, and marking bit 0x1 re-runs the adapter
        // binding with the list's new value.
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
        // Taking and clearing the flags under the lock means a setter that races with this pass
        // lands in the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List mineViewModelMinePageItemInfosGet = null;
        com.vivo.usercenter.ui.mine.MineViewModel mineViewModel = mMineViewModel;
        com.vivo.usercenter.ui.mine.MineFragment.Presenter presenter = mPresenter;
        com.vivo.usercenter.ui.mine.MineRecyclerAdapter adpater = mAdpater;
        androidx.lifecycle.MutableLiveData mineViewModelMinePageItemInfos = null;
        FragmentMineBindingImpl.OnTitleBarListenerImpl presenterOnTitleBarClickComVivoUsercenterUiWidgetTitlebarCommonTitleBarOnTitleBarListener = null;

        // 0x35 covers full rebind, adapter, view model and list. Example: setAdpater alone sets
        // 0x10, and 0x10 & 0x35 is nonzero, so the list rebinds. 0x10 & 0x28 and 0x10 & 0x20 are
        // both zero, so the title bar and layout manager are left alone.
        if ((dirtyFlags & 0x35L) != 0) {


            if (mineViewModel != null) {
                // read MineViewModel.minePageItemInfos
                mineViewModelMinePageItemInfos = mineViewModel.getMinePageItemInfos();
            }
            // Called even with null, so that swapping or clearing the view model stops observation
            // of the old LiveData.
            updateLiveDataRegistration(0, mineViewModelMinePageItemInfos);


            if (mineViewModelMinePageItemInfos != null) {
                // read MineViewModel.minePageItemInfos.getValue()
                mineViewModelMinePageItemInfosGet = (java.util.List) mineViewModelMinePageItemInfos.getValue();
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (presenter != null) {
                // read presenter::onTitleBarClick
                presenterOnTitleBarClickComVivoUsercenterUiWidgetTitlebarCommonTitleBarOnTitleBarListener = (((mPresenterOnTitleBarClickComVivoUsercenterUiWidgetTitlebarCommonTitleBarOnTitleBarListener == null) ? (mPresenterOnTitleBarClickComVivoUsercenterUiWidgetTitlebarCommonTitleBarOnTitleBarListener = new FragmentMineBindingImpl.OnTitleBarListenerImpl()) : mPresenterOnTitleBarClickComVivoUsercenterUiWidgetTitlebarCommonTitleBarOnTitleBarListener)).setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the full-rebind bit reaches this block, so the layout manager is set once per
            // invalidateAll and not on every data change.
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindLayoutManger(this.recyclerViewHome, com.vivo.usercenter.utils.LayoutManagerUtil.createLinearFactory());
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // The list is null when the view model, its LiveData or the held value is null, and
            // that null is passed to bindAdapter as it is.
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.recyclerViewHome, adpater, mineViewModelMinePageItemInfosGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.titleBar.setListener(presenterOnTitleBarClickComVivoUsercenterUiWidgetTitlebarCommonTitleBarOnTitleBarListener);
        }
    }
    public static class OnTitleBarListenerImpl implements com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar.OnTitleBarListener{
        private com.vivo.usercenter.ui.mine.MineFragment.Presenter value;
        public OnTitleBarListenerImpl setValue(com.vivo.usercenter.ui.mine.MineFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter means a listener without a target is never
            // installed, so onClicked never calls through null.
            return value == null ? null : this;
        }
        @Override
        public void  onClicked(android.view.View v, int action, java.lang.String extra) {
            this.value.onTitleBarClick(v, action, extra); 
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineViewModel.minePageItemInfos
        flag 2 (0x4L): mineViewModel
        flag 3 (0x8L): presenter
        flag 4 (0x10L): adpater
        flag 5 (0x20L): full rebind
    flag mapping end*/
}
