/*
 * Drives a settings row made of a toggle, two texts and a red dot, and writes toggle changes back
 * into the row's model. Two LiveData values are watched through observable slots. Slot 0 holds the
 * dot-visibility LiveData given to setDotVisibility, and slot 1 holds the current item's
 * switchEnable, re-registered on each pass that touches the item. Setters and slot callbacks mark
 * bits in mDirtyFlags and request a rebind; executeBindings snapshots and clears that mask, then
 * updates only the views whose bits are set. A checked-change listener, installed on full rebinds,
 * copies the button's state into switchEnable and so closes the two-way loop.
 */
package com.vivo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterSettingItemSwitchbtnBindingImpl extends AdapterSettingItemSwitchbtnBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No id-based lookups are needed: all five slots of the bindings array are filled without this
    // table.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener swbtnStatecheckedChangeListener = new androidx.databinding.InverseBindingListener() {
      // Runs when the toggle changes. It reads the checked state through
      // CompateMoveBoolButtonBindingAdapter and stores it with setValue, but only if both the item
      // and its switchEnable are non-null. With a null item, the user's change never reaches the
      // model.
      @Override
      public void onChange() {
          // Inverse of itemInfo.switchEnable.value
          //         is itemInfo.getSwitchEnable().setValue(callbackArg_0)
          boolean callbackArg_0 = com.vivo.usercenter.ui.bindingadpater.CompateMoveBoolButtonBindingAdapter.getChecked(swbtnState);
          // localize variables for thread safety
          // itemInfo
          com.vivo.usercenter.ui.setting.SettingItemInfoSwitch itemInfo = mItemInfo;
          // itemInfo != null
          boolean itemInfoJavaLangObjectNull = false;
          // itemInfo.switchEnable != null
          boolean itemInfoSwitchEnableJavaLangObjectNull = false;
          // itemInfo.switchEnable
          androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemInfoSwitchEnable = null;



          itemInfoJavaLangObjectNull = (itemInfo) != (null);
          if (itemInfoJavaLangObjectNull) {


              itemInfoSwitchEnable = itemInfo.getSwitchEnable();

              itemInfoSwitchEnableJavaLangObjectNull = (itemInfoSwitchEnable) != (null);
              if (itemInfoSwitchEnableJavaLangObjectNull) {




                  // By LiveData's contract, setValue must run on the main thread. The resulting
                  // change reaches slot 1, which schedules setChecked with the same value.
                  itemInfoSwitchEnable.setValue(((boolean) (callbackArg_0)));
              }
          }
      }
  };

  public AdapterSettingItemSwitchbtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The five slots hold the root, title, hint, red dot and toggle, at indices 0 to 4.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterSettingItemSwitchbtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The count of 2 reserves the two observable slots used by updateLiveDataRegistration: slot
      // 0 for dotVisibility and slot 1 for switchEnable.
      super(bindingComponent, root, 2
          , (android.widget.ImageView) bindings[3]
          , (com.vivo.frameworksupport.widget.CompatMoveBoolButton) bindings[4]
          , (android.widget.TextView) bindings[2]
          , (android.widget.TextView) bindings[1]
          );
      this.funcRedDot.setTag(null);
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.swbtnState.setTag(null);
      this.tvItemHint.setTag(null);
      this.tvItemTitle.setTag(null);
      setRootTag(root);
      // Queues the first pass. Its full-rebind bit is what installs the inverse listener.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Sets only 0x8, which every mask in executeBindings includes, so all views are
              // rewritten.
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
      // Id 11 maps to setDotVisibility and id 17 to setItemInfo. The casts throw
      // ClassCastException if a non-null value of another class is passed under these ids.
      if (11 == variableId) {
          setDotVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
      }
      else if (17 == variableId) {
          setItemInfo((com.vivo.usercenter.ui.setting.SettingItemInfoSwitch) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setDotVisibility(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> DotVisibility) {
      // Registering before storing moves slot 0's observation from the previous LiveData to this
      // one. Passing null simply leaves the slot empty.
      updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) DotVisibility);
      this.mDotVisibility = DotVisibility;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();
  }

  @Override
  public void setItemInfo(@Nullable com.vivo.usercenter.ui.setting.SettingItemInfoSwitch ItemInfo) {
      this.mItemInfo = ItemInfo;
      synchronized(this) {
          // Sets bit 0x4 alone. The switchEnable registration is refreshed later inside
          // executeBindings, because the new item may return a different LiveData.
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(17);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot index given to updateLiveDataRegistration. Returning true tells
      // the base class that a rebind is needed.
      switch (localFieldId) {
          case 0 :
              return onChangeDotVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
          case 1 :
              return onChangeItemInfoSwitchEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      }
      return false;
  }
  private boolean onChangeDotVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DotVisibility, int fieldId) {
      // LiveData changes arrive with fieldId 0, so only that id marks the dot bit; any other id is
      // ignored.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeItemInfoSwitchEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemInfoSwitchEnable, int fieldId) {
      // The same rule applies to slot 1, but it marks bit 0x2, which feeds only the toggle's
      // checked state.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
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
      // The fields are read into locals once, so the whole pass works from one consistent set of
      // values even if a setter runs meanwhile.
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> dotVisibility = mDotVisibility;
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemInfoSwitchEnable = null;
      com.vivo.usercenter.ui.setting.SettingItemInfoSwitch itemInfo = mItemInfo;
      java.lang.String itemInfoItemHint = null;
      java.lang.String itemInfoItemTitle = null;
      int dotVisibilityViewVISIBLEViewGONE = 0;
      boolean itemInfoItemHintJavaLangStringEmpty = false;
      int itemInfoItemHintJavaLangStringEmptyViewGONEViewVISIBLE = 0;
      boolean dotVisibilityGetValueJavaLangObjectNull = false;
      boolean itemInfoSwitchEnableGetValue = false;
      java.lang.Boolean dotVisibilityGetValue = null;

      // The mask 0x9 matches the dot bit or the full bit. If dotVisibility holds true, safeUnbox
      // gives true and the dot becomes VISIBLE. A null LiveData or a null value unboxes to false,
      // and the dot is hidden with GONE.
      if ((dirtyFlags & 0x9L) != 0) {



              if (dotVisibility != null) {
                  // read dotVisibility.getValue()
                  dotVisibilityGetValue = dotVisibility.getValue();
              }


              // read androidx.databinding.ViewDataBinding.safeUnbox(dotVisibility.getValue())
              dotVisibilityGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(dotVisibilityGetValue);
          if((dirtyFlags & 0x9L) != 0) {
              if(dotVisibilityGetValueJavaLangObjectNull) {
                      dirtyFlags |= 0x80L;
              }
              else {
                      dirtyFlags |= 0x40L;
              }
          }


          // read androidx.databinding.ViewDataBinding.safeUnbox(dotVisibility.getValue()) ? View.VISIBLE : View.GONE
          dotVisibilityViewVISIBLEViewGONE = ((dotVisibilityGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // The mask 0xe matches switchEnable, the item or the full bit. Re-registering slot 1 here
      // follows the item's current switchEnable. A null item passes null, which drops the old
      // observation, and the button is then unchecked because safeUnbox(null) is false.
      if ((dirtyFlags & 0xeL) != 0) {


              if (itemInfo != null) {
                  // read itemInfo.switchEnable
                  itemInfoSwitchEnable = itemInfo.getSwitchEnable();
              }
          updateLiveDataRegistration(1, itemInfoSwitchEnable);


              // read androidx.databinding.ViewDataBinding.safeUnbox(itemInfo.switchEnable.getValue())
              itemInfoSwitchEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemInfoSwitchEnable != null ? itemInfoSwitchEnable.getValue() : null);
      }
      // The mask 0xc matches the item or the full bit: the title and hint depend only on the item
      // itself, not on switchEnable.
      if ((dirtyFlags & 0xcL) != 0) {

              if (itemInfo != null) {
                  // read itemInfo.itemHint
                  itemInfoItemHint = itemInfo.getItemHint();
                  // read itemInfo.itemTitle
                  itemInfoItemTitle = itemInfo.getItemTitle();
              }


              // read android.text.TextUtils.isEmpty(itemInfo.itemHint)
              itemInfoItemHintJavaLangStringEmpty = android.text.TextUtils.isEmpty(itemInfoItemHint);
          if((dirtyFlags & 0xcL) != 0) {
              if(itemInfoItemHintJavaLangStringEmpty) {
                      dirtyFlags |= 0x20L;
              }
              else {
                      dirtyFlags |= 0x10L;
              }
          }


              // read android.text.TextUtils.isEmpty(itemInfo.itemHint) ? View.GONE : View.VISIBLE
              itemInfoItemHintJavaLangStringEmptyViewGONEViewVISIBLE = ((itemInfoItemHintJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      if ((dirtyFlags & 0x9L) != 0) {

          this.funcRedDot.setVisibility(dotVisibilityViewVISIBLEViewGONE);
      }
      if ((dirtyFlags & 0xeL) != 0) {

          // setChecked receives the unboxed value, so the toggle always gets a definite true or
          // false, never null.
          this.swbtnState.setChecked(itemInfoSwitchEnableGetValue);
      }
      // Only the full-rebind bit installs the listener, so it is attached once per invalidateAll
      // rather than on every item change.
      if ((dirtyFlags & 0x8L) != 0) {

          com.vivo.usercenter.ui.bindingadpater.CompateMoveBoolButtonBindingAdapter.setCheckedChangedListener(this.swbtnState, swbtnStatecheckedChangeListener);
      }
      if ((dirtyFlags & 0xcL) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemHint, itemInfoItemHint);
          // The hint is shown only when it is non-empty. A null or empty hint gives GONE, while a
          // hint of "abc" gives VISIBLE.
          this.tvItemHint.setVisibility(itemInfoItemHintJavaLangStringEmptyViewGONEViewVISIBLE);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemInfoItemTitle);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dotVisibility
      flag 1 (0x2L): itemInfo.switchEnable
      flag 2 (0x4L): itemInfo
      flag 3 (0x8L): null
      flag 4 (0x10L): TextUtils.isEmpty(itemInfo.itemHint) ? View.GONE : View.VISIBLE
      flag 5 (0x20L): TextUtils.isEmpty(itemInfo.itemHint) ? View.GONE : View.VISIBLE
      flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(dotVisibility.getValue()) ? View.VISIBLE : View.GONE
      flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(dotVisibility.getValue()) ? View.VISIBLE : View.GONE
  flag mapping end*/
}
