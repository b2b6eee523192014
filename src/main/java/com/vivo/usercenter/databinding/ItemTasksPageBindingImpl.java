/*
 * Binds one page of a task table, showing either a RecyclerView or an alternate ConstraintLayout
 * that holds a TextView, chosen by a per-position Boolean from the page view model. setPosition
 * and setPageContentViewModel store their input, set a dirty bit and request a rebind. A change in
 * the view model's moreTaskVisible LiveData arrives through onFieldChange and sets a bit of its
 * own. executeBindings then takes and clears the bits, reads the flag at the position to pick the
 * visible container, and reattaches the list adapter and data only when the position, the view
 * model or a full invalidate changed.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.usercenter.R;

public class ItemTasksPageBindingImpl extends ItemTasksPageBinding  {

    /**
     * No included layouts, so mapBindings has no include entries to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that carry an id but no binding expression, so mapBindings can still place
        // them in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // img_ufo goes to slot 4, which the private constructor passes to the super constructor as
        // the ImageView.
        sViewsWithIds.put(R.id.img_ufo, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks root and fills a 5-slot array: slots 0 to 3 hold the bound views and slot
     * 4 holds img_ufo from sViewsWithIds; the private constructor then casts each slot to its view
     * type.
     */
    public ItemTasksPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTasksPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only field 0, the moreTaskVisible LiveData,
        // is ever registered.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view has its tag cleared once its slot has been read.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag records this binding on the root view.
        setRootTag(root);
        // The field starts as all ones, and this call replaces that with the single full-rebind
        // bit 0x8, so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every guard mask in executeBindings (0xf, 0xe and 0x8)
                // contains 0x8, so this bit alone refreshes all views and any older bits are
                // redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 from a LiveData change, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 is the position and 26 the view model; the id 30 branch needs a non-null Integer,
        // because the cast unboxes it. Any other id leaves the binding unchanged and returns
        // false.
        if (30 == variableId) {
            setPosition((int) variable);
        }
        else if (26 == variableId) {
            setPageContentViewModel((com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {
        // The value is stored before the bit is set, so the rebind that follows reads the new
        // position.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear the change under the same id 30 that setVariable accepts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setPageContentViewModel(@Nullable com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel PageContentViewModel) {
        // Only the reference is stored here; the subscription to the new model's moreTaskVisible
        // LiveData is made in executeBindings.
        this.mPageContentViewModel = PageContentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered (by updateLiveDataRegistration in executeBindings), so
        // every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePageContentViewModelMoreTaskVisible((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageContentViewModelMoreTaskVisible(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Boolean>> PageContentViewModelMoreTaskVisible, int fieldId) {
        // field id 0 means the whole observed object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone falls under the 0xf visibility mask but not under the 0xe
                    // adapter mask, so a flag change toggles visibility without rebuilding the
                    // adapter.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under one lock means a setter that runs during this pass
        // sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Boolean>> pageContentViewModelMoreTaskVisible = null;
        int pageContentViewModelMoreTaskVisibleViewGONEViewVISIBLE = 0;
        com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel pageContentViewModel = mPageContentViewModel;
        java.util.List pageContentViewModelGetDataListPosition = null;
        int pageContentViewModelMoreTaskVisibleViewVISIBLEViewGONE = 0;
        boolean pageContentViewModelMoreTaskVisibleJavaUtilListGetPositionJavaLangObjectNullViewModelSafeUnbox = false;
        com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter pageContentViewModelGetAdapterPosition = null;
        java.util.List<java.lang.Boolean> pageContentViewModelMoreTaskVisibleJavaUtilListNull = null;
        java.lang.Boolean pageContentViewModelMoreTaskVisibleJavaUtilListGetPositionViewModel = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // A null view model leaves the LiveData null, each later null check then falls
                // through, and the flag ends as safeUnbox(null), which is false.
                if (pageContentViewModel != null) {
                    // read pageContentViewModel.moreTaskVisible
                    pageContentViewModelMoreTaskVisible = pageContentViewModel.getMoreTaskVisible();
                }
                // Registers the current LiveData as local field 0 so its changes reach
                // onFieldChange; when the model is null, null is passed and an earlier
                // registration is dropped.
                updateLiveDataRegistration(0, pageContentViewModelMoreTaskVisible);


                if (pageContentViewModelMoreTaskVisible != null) {
                    // read pageContentViewModel.moreTaskVisible.getValue()
                    pageContentViewModelMoreTaskVisibleJavaUtilListNull = pageContentViewModelMoreTaskVisible.getValue();
                }
                // The flag comes from the list at this page's position: for example, the value
                // [false, true] with position 1 gives true.
                if (pageContentViewModelMoreTaskVisibleJavaUtilListNull != null) {
                    // read pageContentViewModel.moreTaskVisible.getValue().get(position)
                    pageContentViewModelMoreTaskVisibleJavaUtilListGetPositionViewModel = pageContentViewModelMoreTaskVisibleJavaUtilListNull.get(position);
                }
                // safeUnbox turns a null Boolean into false, so a missing model, LiveData value or
                // list shows the RecyclerView and hides mboundView2.
                pageContentViewModelMoreTaskVisibleJavaUtilListGetPositionJavaLangObjectNullViewModelSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(pageContentViewModelMoreTaskVisibleJavaUtilListGetPositionViewModel);
            // The bits 0x10 to 0x80 only record which branch was taken, in the local copy;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0xfL) != 0) {
                if(pageContentViewModelMoreTaskVisibleJavaUtilListGetPositionJavaLangObjectNullViewModelSafeUnbox) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read (pageContentViewModel.moreTaskVisible.getValue().get(position)) ? View.GONE : View.VISIBLE
            pageContentViewModelMoreTaskVisibleViewGONEViewVISIBLE = ((pageContentViewModelMoreTaskVisibleJavaUtilListGetPositionJavaLangObjectNullViewModelSafeUnbox) ? (androidx.databinding.ViewDataBinding.safeUnbox(android.view.View.GONE)) : (androidx.databinding.ViewDataBinding.safeUnbox(android.view.View.VISIBLE)));
            // read (pageContentViewModel.moreTaskVisible.getValue().get(position)) ? View.VISIBLE : View.GONE
            pageContentViewModelMoreTaskVisibleViewVISIBLEViewGONE = ((pageContentViewModelMoreTaskVisibleJavaUtilListGetPositionJavaLangObjectNullViewModelSafeUnbox) ? (androidx.databinding.ViewDataBinding.safeUnbox(android.view.View.VISIBLE)) : (androidx.databinding.ViewDataBinding.safeUnbox(android.view.View.GONE)));
            // With 0x1 alone, adapter and list stay null here, but the 0xe guard further down also
            // skips applying them, so the RecyclerView keeps its current adapter.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (pageContentViewModel != null) {
                        // read pageContentViewModel.getDataList(position)
                        pageContentViewModelGetDataListPosition = pageContentViewModel.getDataList(position);
                        // read pageContentViewModel.getAdapter(position)
                        pageContentViewModelGetAdapterPosition = pageContentViewModel.getAdapter(position);
                    }
            }
        }
        if ((0x8L & dirtyFlags) != 0) {

            // Runs only on a full invalidate, since the linear layout manager and the TextView's
            // jump target depend on no variable.
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindLayoutManger(this.mboundView1, com.vivo.usercenter.utils.LayoutManagerUtil.createLinearFactory());
            com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindJumpUrl(this.mboundView3, "https://rewards.example/#/index", (java.lang.String)null, (java.lang.String)null, 0, (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, (android.view.View.OnClickListener)null);
        }
        if ((0xfL & dirtyFlags) != 0) {

            // The two values are complementary: a true flag makes the list GONE and mboundView2
            // VISIBLE, false does the reverse, so these calls leave exactly one of them visible.
            this.mboundView1.setVisibility(pageContentViewModelMoreTaskVisibleViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(pageContentViewModelMoreTaskVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Adapter binding and exposure both receive the same list from getDataList(position);
            // with no view model both receive null.
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.mboundView1, pageContentViewModelGetAdapterPosition, pageContentViewModelGetDataListPosition);

            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindExposure(this.mboundView1, pageContentViewModelGetDataListPosition, (java.lang.String)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
