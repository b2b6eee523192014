/*
 * Binds the settings screen: the title bar text, the recycler view's layout manager, and the
 * recycler's adapter fed with the settings item list. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and runs only the blocks whose masks they hit. The item list comes from the view model's
 * settingItemInfos LiveData, which is registered as local field 0. The binding then re-reads it
 * whenever it emits.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the settings list (adapter and rows) and the title bar text. The presenter is stored but
 * no view reads it: the adapter already holds it as its click listener.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views that are looked
     * up by id alone, so mapBindings collects only views tagged for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: index 0 is the root ConstraintLayout, 1 is the
        // title bar and 2 is the recycler view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only settingItemInfos is watched, under
        // local field id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are cleared once the views are mapped, so they are not mapped again.
        this.mboundView0.setTag(null);
        this.settingRecyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Without this, nothing would be bound until the first setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is flag 4, the one-time setup block, and it also
                // falls inside the 0x1b mask, so both blocks of executeBindings run after a full
                // invalidate.
                mDirtyFlags = 0x10L;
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
        // The ids are BR ids: 32, 31 and 2 are settingViewModel, presenter and adapter in the
        // module's BR table. Any other id returns false, so the caller knows the variable was not
        // taken.
        if (32 == variableId) {
            setSettingViewModel((com.vivo.usercenter.ui.setting.SettingViewModel) variable);
        }
        else if (31 == variableId) {
            setPresenter((com.vivo.usercenter.ui.setting.SettingActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.vivo.usercenter.ui.setting.SettingRecyclerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingViewModel(@Nullable com.vivo.usercenter.ui.setting.SettingViewModel SettingViewModel) {
        this.mSettingViewModel = SettingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The view model and adapter setters set a flag, notify listeners of the BR id and
        // schedule a rebind, in that order.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.vivo.usercenter.ui.setting.SettingActivity.Presenter Presenter) {
        // No dirty bit is set and no rebind is requested, so changing the presenter never re-runs
        // executeBindings; flag 2 (0x4) is never set anywhere.
        this.mPresenter = Presenter;
    }
    public void setAdapter(@Nullable com.vivo.usercenter.ui.setting.SettingRecyclerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the settingItemInfos LiveData registered in executeBindings;
                // other ids report no change.
                return onChangeSettingViewModelSettingItemInfos((androidx.lifecycle.MutableLiveData<java.util.List<com.vivo.usercenter.architecture.model.RecyclerItemWrapper<?>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingViewModelSettingItemInfos(androidx.lifecycle.MutableLiveData<java.util.List<com.vivo.usercenter.architecture.model.RecyclerItemWrapper<?>>> SettingViewModelSettingItemInfos, int fieldId) {
        // fieldId 0 is BR._all, the id used when the whole LiveData value changes. It sets flag 0,
        // which lies inside the 0x1b mask, so a new list rebinds the adapter.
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
            // The flags are copied and reset inside the lock, so a change that arrives while
            // binding runs sets fresh bits and triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.vivo.usercenter.architecture.model.RecyclerItemWrapper<?>> settingViewModelSettingItemInfosGetValue = null;
        com.vivo.usercenter.ui.setting.SettingViewModel settingViewModel = mSettingViewModel;
        com.vivo.usercenter.ui.setting.SettingRecyclerAdapter adapter = mAdapter;
        androidx.lifecycle.MutableLiveData<java.util.List<com.vivo.usercenter.architecture.model.RecyclerItemWrapper<?>>> settingViewModelSettingItemInfos = null;

        // 0x1b covers flags 0, 1, 3 and 4: the list, the view model, the adapter and a full
        // invalidate; the presenter bit 0x4 is left out. For example, setAdapter sets 0x8, and 0x8
        // & 0x1b = 0x8, so the block runs.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (settingViewModel != null) {
                    // read settingViewModel.settingItemInfos
                    settingViewModelSettingItemInfos = settingViewModel.getSettingItemInfos();
                }
                // This runs even when the view model is null; passing null drops the observer on
                // any LiveData registered before.
                updateLiveDataRegistration(0, settingViewModelSettingItemInfos);


                if (settingViewModelSettingItemInfos != null) {
                    // read settingViewModel.settingItemInfos.getValue()
                    settingViewModelSettingItemInfosGetValue = settingViewModelSettingItemInfos.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindLayoutManger(this.settingRecyclerView, com.vivo.usercenter.utils.LayoutManagerUtil.createLinearFactory());
            this.titleBar.setLeftText(titleBar.getResources().getString(com.vivo.usercenter.R.string.title_setting));
        }
        // The same mask as the read above, so the adapter always gets the list that was just read,
        // which may be null.
        if ((dirtyFlags & 0x1bL) != 0) {
            // api target 1

            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.settingRecyclerView, adapter, settingViewModelSettingItemInfosGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingViewModel.settingItemInfos
        flag 1 (0x2L): settingViewModel
        flag 2 (0x4L): presenter
        flag 3 (0x8L): adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
