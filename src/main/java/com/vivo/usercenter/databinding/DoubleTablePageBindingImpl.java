/*
 * Drives a two-page view in which a tab flag picks which page is visible and each adapter's size
 * decides whether its tab label appears. Setters store a variable, set its bit in mDirtyFlags and
 * request a rebind. The tab flag is also registered as LiveData at local field 0, so value changes
 * reach onFieldChange and set the same bit. executeBindings takes and clears the mask, computes
 * visibility and selection from the dirty inputs, and writes only the affected views. Layout
 * managers are installed only on the full pass that invalidateAll triggers.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;

public class DoubleTablePageBindingImpl extends DoubleTablePageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // tab_placeholder has an id but no binding, so it takes the slot after the bound views, index
    // 5 of the six.
    sViewsWithIds.put(R.id.tab_placeholder, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DoubleTablePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DoubleTablePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single slot that setTabFirstSelected fills with its
    // LiveData.
    super(bindingComponent, root, 1
      , (com.vivo.usercenter.ui.recyclerview.MemoryRecyclerView) bindings[3]
      , (com.vivo.usercenter.ui.recyclerview.MemoryRecyclerView) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.view.View) bindings[5]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pageFirst.setTag(null);
    this.pageSecond.setTag(null);
    this.tabFirst.setTag(null);
    this.tabSecond.setTag(null);
    setRootTag(root);
    // invalidateAll sets only 0x8, which every mask in executeBindings contains, so the first pass
    // writes all views including the layout managers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // Ids 27, 37 and 28 match the ids the setters notify; unknown ids return false, and a value of
    // the wrong type fails the cast.
    if (27 == variableId) {
      setPageFirstAdapter((BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder>) variable);
    }
    else if (37 == variableId) {
      setTabFirstSelected((MutableLiveData<Boolean>) variable);
    }
    else if (28 == variableId) {
      setPageSecondAdapter((BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPageFirstAdapter(@Nullable BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> PageFirstAdapter) {
    this.mPageFirstAdapter = PageFirstAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public void setTabFirstSelected(@Nullable MutableLiveData<Boolean> TabFirstSelected) {
    // Moves the observer from any previous LiveData to this one before storing it, so only the
    // current holder can mark bit 0x1 dirty.
    updateLiveDataRegistration(0, TabFirstSelected);
    this.mTabFirstSelected = TabFirstSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setPageSecondAdapter(@Nullable BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> PageSecondAdapter) {
    this.mPageSecondAdapter = PageSecondAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the tab LiveData registered in setTabFirstSelected.
      case 0 :
        return onChangeTabFirstSelected((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTabFirstSelected(MutableLiveData<Boolean> TabFirstSelected, int fieldId) {
    // fieldId 0 is the whole-value change a LiveData observer reports: it sets 0x1 and returns
    // true so the base class schedules a rebind; other ids return false.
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
    // Taking and clearing the mask under the lock lets changes made during this pass set bits for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter<com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter.BaseDataBindingViewHolder> pageFirstAdapter = mPageFirstAdapter;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> tabFirstSelected = mTabFirstSelected;
    com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter<com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter.BaseDataBindingViewHolder> pageSecondAdapter = mPageSecondAdapter;
    java.util.List pageFirstAdapterDataList = null;
    int pageFirstAdapterDataListSize = 0;
    int tabFirstVisibility = 0;
    boolean tabFirstSelectedGetValue = false;
    boolean notTabFirstSelected = false;
    int pageFirstVisibility = 0;
    int pageSecondVisibility = 0;
    java.util.List pageSecondAdapterDataList = null;
    int pageSecondAdapterDataListSize = 0;
    int tabSecondVisibility = 0;

    // Mask 0xa (first adapter or full pass): the size stays 0 when the adapter or its data list is
    // null, so a null adapter leaves the first tab GONE.
    if ((dirtyFlags & 0xaL) != 0) {
        if (pageFirstAdapter != null) {
            pageFirstAdapterDataList = pageFirstAdapter.getDataList();
        }
        if (pageFirstAdapterDataList != null) {
            pageFirstAdapterDataListSize = pageFirstAdapterDataList.size();
        }
        // a tab is only shown once its page has at least three items
        boolean pageFirstAdapterDataListSizeAtLeast3 = pageFirstAdapterDataListSize >= 3;
        if (pageFirstAdapterDataListSizeAtLeast3) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
        tabFirstVisibility = pageFirstAdapterDataListSizeAtLeast3 ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // Mask 0x9: safeUnbox turns a null LiveData or null value into false, so the second page is
    // the one shown by default; true shows the first page and hides the second.
    if ((dirtyFlags & 0x9L) != 0) {
        tabFirstSelectedGetValue = ViewDataBinding.safeUnbox((tabFirstSelected != null) ? tabFirstSelected.getValue() : null);
        if (tabFirstSelectedGetValue) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
        notTabFirstSelected = !tabFirstSelectedGetValue;
        pageFirstVisibility = tabFirstSelectedGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
        if (notTabFirstSelected) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
        pageSecondVisibility = notTabFirstSelected ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // Mirrors the first-page block for the second adapter under mask 0xc: a list of 4 items gives
    // VISIBLE, 2 items gives GONE.
    if ((dirtyFlags & 0xcL) != 0) {
        if (pageSecondAdapter != null) {
            pageSecondAdapterDataList = pageSecondAdapter.getDataList();
        }
        if (pageSecondAdapterDataList != null) {
            pageSecondAdapterDataListSize = pageSecondAdapterDataList.size();
        }
        boolean pageSecondAdapterDataListSizeAtLeast3 = pageSecondAdapterDataListSize >= 3;
        if (pageSecondAdapterDataListSizeAtLeast3) {
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x400L;
        }
        tabSecondVisibility = pageSecondAdapterDataListSizeAtLeast3 ? android.view.View.VISIBLE : android.view.View.GONE;
    }

    // Only the full pass installs the horizontal linear layout managers, so a later adapter change
    // keeps each page's existing manager.
    if ((dirtyFlags & 0x8L) != 0) {
        com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindLayoutManger(this.pageFirst, com.vivo.usercenter.utils.LayoutManagerUtil.createLinearFactory(androidx.recyclerview.widget.RecyclerView.HORIZONTAL));
        com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindLayoutManger(this.pageSecond, com.vivo.usercenter.utils.LayoutManagerUtil.createLinearFactory(androidx.recyclerview.widget.RecyclerView.HORIZONTAL));
    }
    // The adapter and its data list go to the page together, so bindExposure sees the same list
    // the tab visibility was computed from.
    if ((dirtyFlags & 0xaL) != 0) {
        com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.pageFirst, pageFirstAdapter, (java.util.List) null);
        com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindExposure(this.pageFirst, pageFirstAdapterDataList, (java.lang.String) null);
        this.tabFirst.setVisibility(tabFirstVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.pageSecond, pageSecondAdapter, (java.util.List) null);
        com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindExposure(this.pageSecond, pageSecondAdapterDataList, (java.lang.String) null);
        this.tabSecond.setVisibility(tabSecondVisibility);
    }
    // Tab selection follows the same boolean as page visibility, keeping the selected tab and the
    // visible page in step.
    if ((dirtyFlags & 0x9L) != 0) {
        this.pageFirst.setVisibility(pageFirstVisibility);
        this.pageSecond.setVisibility(pageSecondVisibility);
        com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.setSelected(this.tabFirst, tabFirstSelectedGetValue);
        com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.setSelected(this.tabSecond, notTabFirstSelected);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tabFirstSelected
      flag 1 (0x2L): pageFirstAdapter
      flag 2 (0x4L): pageSecondAdapter
      flag 3 (0x8L): null
    flag mapping end*/
}
