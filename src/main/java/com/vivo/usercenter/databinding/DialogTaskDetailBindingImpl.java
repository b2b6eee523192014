/*
 * Fills the task detail dialog from a task bean and two listeners, tracking which of them changed
 * in a bitmask. Each setter stores its value, sets its bit in mDirtyFlags, notifies the property
 * id and requests a rebind. executeBindings later takes the mask and zeroes it under the lock,
 * then pushes only the derived values whose inputs are dirty. The constructor clears view tags and
 * calls invalidateAll, so the first pass writes every view.
 */
package com.vivo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.TasksResponse;

public class DialogTaskDetailBindingImpl extends DialogTaskDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with an id but no binding expression take the slots after the bound views, indices 7 to
   * 9 of the bindings array; they reach the base class but are never written during a rebind.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.natureOfTaskTitle, 7);
    sViewsWithIds.put(R.id.pointsRewardTitle, 8);
    sViewsWithIds.put(R.id.taskDescriptionTitle, 9);
  }

  // views
  @NonNull
  private final ImageView mboundView2;
  /**
   * The image at index 2 and the text view at index 6 have no public field, so this class keeps
   * its own references to set the dismiss listener, the button label and the jump-url binding.
   */
  @NonNull
  private final TextView mboundView6;

  public DialogTaskDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree into a 10-slot array: bound views fill indices 0 to 6
    // and the id-only title views fill 7 to 9 via sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogTaskDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because none of the three variables is observed for
    // changes; each array slot is cast to the view type the layout places there.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    // Clears the tag mapBindings used to locate each bound view; the title views, found by id, are
    // skipped.
    this.mboundView2.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.natureOfTaskSummary.setTag(null);
    this.pointsRewardSummary.setTag(null);
    this.taskDescriptionSummary.setTag(null);
    this.taskDetail.setTag(null);
    this.taskTitle.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll then schedules a full
    // first pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x8 alone enables every branch, since each mask tested in
        // executeBindings (0xd, 0xc, 0xa) contains that bit.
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
    if (7 == variableId) {
      setButtonClick((View.OnClickListener) variable);
    }
    else if (10 == variableId) {
      setDismissClicker((View.OnClickListener) variable);
    }
    else if (39 == variableId) {
      setTask((TasksResponse.DataBean.TaskListBean.TaskBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setButtonClick(@Nullable View.OnClickListener ButtonClick) {
    this.mButtonClick = ButtonClick;
    synchronized(this) {
      // Bit 0x1 is in mask 0xd but not 0xc, so a new button listener re-runs only the jump-url
      // binding, not the text updates.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setDismissClicker(@Nullable View.OnClickListener DismissClicker) {
    this.mDismissClicker = DismissClicker;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setTask(@Nullable TasksResponse.DataBean.TaskListBean.TaskBean Task) {
    this.mTask = Task;
    synchronized(this) {
      // Bit 0x4 is in both 0xd and 0xc, so a new task refreshes every label and the jump-url
      // binding.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field is registered, so every field change is reported as not needing a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the mask inside the lock means a setter that runs during this pass sets
    // bits in the fresh mask and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    android.view.View.OnClickListener buttonClick = mButtonClick;
    android.view.View.OnClickListener dismissClicker = mDismissClicker;
    java.lang.String tBindJumpUrlAppPkg = null;
    int tBindJumpUrlVersionCode = 0;
    java.lang.String tBindJumpUrlUrl = null;
    java.lang.String taskNatureOfTaskSummary = null;
    java.lang.String stringFormatPointsRewardPointsRewa = null;
    java.lang.String taskGetNameTaskPointsRewardSummary = null;
    com.vivo.usercenter.model.TasksResponse.DataBean.TaskListBean.TaskBean task = mTask;
    android.text.Spanned htmlUtilFromHtmlTaskGetDescription = null;
    java.lang.String tBindJumpUrlText = null;

    // Mask 0xd (buttonClick, task or full pass): the link fields are read even when only the
    // listener changed, because bindJumpUrl takes them together with the listener.
    if ((dirtyFlags & 0xdL) != 0) {
      if (task != null) {
        tBindJumpUrlAppPkg = task.getLinkAppPkg();
        tBindJumpUrlVersionCode = task.getAppVersion();
        tBindJumpUrlUrl = task.getJumpUrl();
      }
      // Mask 0xc (task or full pass): with a null task every text value stays null and taskPoints
      // stays 0, so the reward line is the format string filled with 0.
      if ((dirtyFlags & 0xcL) != 0) {
        java.lang.String taskDescription = null;
        int taskPoints = 0;
        if (task != null) {
          taskNatureOfTaskSummary = task.getSubTypeText();
          tBindJumpUrlText = task.getDetailButtonText();
          taskDescription = task.getDescription();
          taskPoints = task.getPoints();
          taskGetNameTaskPointsRewardSummary = task.getName();
        }
        htmlUtilFromHtmlTaskGetDescription = com.vivo.usercenter.utils.HtmlUtil.fromHtml(taskDescription);
        // Formats the points_reward_description resource with taskPoints; pointsRewardSummary is
        // used only to reach the Resources.
        stringFormatPointsRewardPointsRewa = java.lang.String.format(this.pointsRewardSummary.getResources().getString(R.string.points_reward_description), taskPoints);
      }
    }
    // Mask 0xa: dismissClicker changed or full pass; a null listener replaces any earlier one on
    // the image.
    if ((dirtyFlags & 0xaL) != 0) {
      this.mboundView2.setOnClickListener(dismissClicker);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, tBindJumpUrlText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.natureOfTaskSummary, taskNatureOfTaskSummary);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsRewardSummary, stringFormatPointsRewardPointsRewa);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskDescriptionSummary, htmlUtilFromHtmlTaskGetDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskTitle, taskGetNameTaskPointsRewardSummary);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Sends the task's url, app package and version code with the buttonClick listener; the null
      // arguments fill slots this layout does not bind.
      com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter.bindJumpUrl(this.mboundView6, tBindJumpUrlUrl, (java.lang.String) null, tBindJumpUrlAppPkg, tBindJumpUrlVersionCode, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, buttonClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): buttonClick
      flag 1 (0x2L): dismissClicker
      flag 2 (0x4L): task
      flag 3 (0x8L): null
    flag mapping end*/
}
