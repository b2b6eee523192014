/*
 * Keeps a menu row's title text in step with its MineFunItem. setItemInfo stores the item, raises
 * dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty mask under
 * the lock, reads the item's title and pushes it to tvItemTitle. The arrow icon is held but never
 * written here, and onFieldChange returns false because no field is observed.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;

public class AdapterMineItemBindingImpl extends AdapterMineItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the arrow is located by id, at index 2. Index 0 is the root and index 1 is the title;
    // the constructor clears the tags of both.
    sViewsWithIds.put(R.id.iv_arrow, 2);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AdapterMineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array of size 3 covers the root, title and arrow slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AdapterMineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvItemTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Id 17 routes to setItemInfo; any other id returns false and changes nothing.
    if (17 == variableId) {
      setItemInfo((com.vivo.usercenter.ui.mine.MineFunItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemInfo(@Nullable com.vivo.usercenter.ui.mine.MineFunItem ItemInfo) {
    this.mItemInfo = ItemInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 17, the same id setVariable maps to this item, before
    // scheduling the rebind.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under one lock means a setItemInfo that arrives during this pass sets
      // a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemInfoItemTitle = null;
    com.vivo.usercenter.ui.mine.MineFunItem itemInfo = mItemInfo;

    // The mask 0x3 matches either the item bit or the full-rebind bit. For example, after
    // setItemInfo dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the title is refreshed. A null
    // item leaves itemInfoItemTitle null, which clears the text.
    if ((dirtyFlags & 0x3L) != 0) {

      if (itemInfo != null) {
        // read itemInfo.itemTitle
        itemInfoItemTitle = itemInfo.getItemTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemInfoItemTitle);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): itemInfo
      flag 1 (0x2L): null
  flag mapping end*/
}
