/*
 * Pushes the six task item inputs into the included header binding and the TablePage. Each setter
 * records its value, sets its own bit in mDirtyFlags under the lock, notifies observers and
 * requests a rebind. executeBindings takes and clears the flags in one step and runs only the
 * updates whose bit, or the full-rebind bit 0x80, is set. The header gets the title URL, jump URL
 * and view model through separate setters. The table is rebound through
 * RecyclerViewBindingAdapter.bindAdapter whenever any of its four inputs changes. The header
 * binding is executed at the end of every pass.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;

public class ItemTasksBindingImpl extends ItemTasksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets up three slots: the root at 0, the table page at 1, and the item_header include
        // placed at slot 2 by this setIncludes call on the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_header"},
            new int[] {2},
            new int[] {R.layout.item_header});
        // No views are looked up by id; both views come from the tagged table page and the
        // include.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTasksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-element array that the private constructor casts by slot: 2 is the
        // header, 1 the table page, 0 the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTasksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers one observable local field, the header, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (com.vivo.usercenter.databinding.ItemHeaderBinding) bindings[2]
            , (com.vivo.usercenter.ui.widget.tablepage.TablePage) bindings[1]
            );
        setContainedBinding(this.itemHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.taskTablePage.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass binds both the header and the table.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the bit above the six variable bits (0x2 to 0x40), and every check in
                // executeBindings includes it, so this one bit selects all updates.
                mDirtyFlags = 0x80L;
        }
        // Invalidates the header too, so its views are rebound from the values set in
        // executeBindings.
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
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unmatched id
        // leaves variableSet false, so the call reports the variable as not handled.
        if (38 == variableId) {
            setTablePageAdapter((com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter<com.vivo.usercenter.model.TasksResponse.DataBean.TaskListBean, com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter.PageContentViewHolder, com.vivo.usercenter.model.TasksResponse.DataBean.TaskTopicsBean>) variable);
        }
        else if (44 == variableId) {
            setTitleUrl((java.lang.String) variable);
        }
        else if (43 == variableId) {
            setTitleList((java.util.List<com.vivo.usercenter.ui.widget.tablepage.TableDataWrapper<com.vivo.usercenter.model.TasksResponse.DataBean.TaskTopicsBean>>) variable);
        }
        else if (18 == variableId) {
            setJumpUrl((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setTasksList((java.util.List<com.vivo.usercenter.ui.widget.tablepage.PageWrapper<com.vivo.usercenter.model.TasksResponse.DataBean.TaskListBean>>) variable);
        }
        else if (26 == variableId) {
            setPageContentViewModel((com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTablePageAdapter(@Nullable com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter<com.vivo.usercenter.model.TasksResponse.DataBean.TaskListBean, com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter.PageContentViewHolder, com.vivo.usercenter.model.TasksResponse.DataBean.TaskTopicsBean> TablePageAdapter) {
        this.mTablePageAdapter = TablePageAdapter;
        synchronized(this) {
            // Each setter ORs a distinct bit: adapter 0x2, title URL 0x4, title list 0x8, jump URL
            // 0x10, tasks list 0x20, view model 0x40.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTitleUrl(@Nullable java.lang.String TitleUrl) {
        this.mTitleUrl = TitleUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setTitleList(@Nullable java.util.List<com.vivo.usercenter.ui.widget.tablepage.TableDataWrapper<com.vivo.usercenter.model.TasksResponse.DataBean.TaskTopicsBean>> TitleList) {
        this.mTitleList = TitleList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setJumpUrl(@Nullable java.lang.String JumpUrl) {
        this.mJumpUrl = JumpUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setTasksList(@Nullable java.util.List<com.vivo.usercenter.ui.widget.tablepage.PageWrapper<com.vivo.usercenter.model.TasksResponse.DataBean.TaskListBean>> TasksList) {
        this.mTasksList = TasksList;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setPageContentViewModel(@Nullable com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel PageContentViewModel) {
        this.mPageContentViewModel = PageContentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the header so it observes under the same lifecycle.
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
                    // Bit 0 is noted, but no branch in executeBindings tests it. The header is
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
        // Snapshots and clears under the lock, so a setter called during binding marks the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are taken. A value set in between may be applied now,
        // and because its setter sets its bit after the clear, it is applied again on the next
        // pass.
        com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter<com.vivo.usercenter.model.TasksResponse.DataBean.TaskListBean, com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter.PageContentViewHolder, com.vivo.usercenter.model.TasksResponse.DataBean.TaskTopicsBean> tablePageAdapter = mTablePageAdapter;
        java.lang.String titleUrl = mTitleUrl;
        java.util.List<com.vivo.usercenter.ui.widget.tablepage.TableDataWrapper<com.vivo.usercenter.model.TasksResponse.DataBean.TaskTopicsBean>> titleList = mTitleList;
        java.lang.String jumpUrl = mJumpUrl;
        java.util.List<com.vivo.usercenter.ui.widget.tablepage.PageWrapper<com.vivo.usercenter.model.TasksResponse.DataBean.TaskListBean>> tasksList = mTasksList;
        com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel pageContentViewModel = mPageContentViewModel;

        // 0x84 is the title URL bit (0x4) or the full-rebind bit.
        if ((dirtyFlags & 0x84L) != 0) {

            this.itemHeader.setImageUrl(titleUrl);
        }
        // 0x90 is the jump URL bit (0x10) or the full-rebind bit.
        if ((dirtyFlags & 0x90L) != 0) {

            this.itemHeader.setJumpUrl(jumpUrl);
        }
        // 0xc0 is the view model bit (0x40) or the full-rebind bit. The same view model is also
        // handed to the table below.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.itemHeader.setPageContentViewModel(pageContentViewModel);
        }
        // 0xea is 0x80, 0x40, 0x20, 0x8 and 0x2 combined: the table's four inputs plus full
        // rebind. Example: setTitleUrl alone gives 0x4, and 0x4 & 0xea is 0, so the table is
        // skipped. setTasksList gives 0x20, which matches.
        if ((dirtyFlags & 0xeaL) != 0) {

            // All four inputs are passed together even when only one changed, and null values are
            // passed as they are.
            com.vivo.usercenter.ui.bindingadpater.RecyclerViewBindingAdapter.bindAdapter(this.taskTablePage, tablePageAdapter, titleList, tasksList, pageContentViewModel);
        }
        // Runs every pass so the header applies the values set above.
        executeBindingsOn(itemHeader);
    }
    // bit 0: itemHeader, bits 1-6: tablePageAdapter, titleUrl, titleList, jumpUrl, tasksList,
    // pageContentViewModel, bit 7: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
