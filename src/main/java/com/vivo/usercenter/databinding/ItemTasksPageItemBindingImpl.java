/*
 * Binds one task row from a TaskBean: title, image, a points label on a ColorTextView, a status
 * button, and a completed-marker image. The button's text, background and visibility all follow
 * the status text. The bean setter sets bit 0x2, the listener setter sets bit 0x1 and
 * invalidateAll sets 0x4, each followed by a rebind request. executeBindings takes the bits and
 * updates only the views whose inputs changed. No field is observed, so only those three calls
 * lead to a rebind.
 */
package com.vivo.usercenter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter;
import com.vivo.usercenter.ui.widget.ColorTextView;
import com.vivo.usercenter.ui.widget.imageview.CircleImageView;
import com.vivo.usercenter.utils.ColorUtil;

public class ItemTasksPageItemBindingImpl extends ItemTasksPageItemBinding {

  /**
   * No includes and no id-only views, so all six mapped slots hold bound views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ColorTextView mboundView2;
  private final ImageView mboundView5;

  public ItemTasksPageItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 6 slots; the super constructor takes slots 4, 0, 1 and 3 as the button,
    // container, image and title, and this class keeps slots 2 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemTasksPageItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange never has work to do.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (CircleImageView) bindings[1]
        , (TextView) bindings[3]
    );
    // Every mapped view has its tag cleared once assigned.
    this.itemPageTaskButton.setTag(null);
    this.itemTaskContainer.setTag(null);
    this.mboundView2 = (ColorTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.taskImg.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first pass sets every
    // view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 lies inside every guard mask (0x7, 0x6 and 0x5), so it alone refreshes all views.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 41 is the click listener and 40 the bean; any other id returns false and changes nothing.
    if (41 == variableId) {
      setTaskItemClickListener((View.OnClickListener) variable);
    } else if (40 == variableId) {
      setTaskBean((TasksResponse.DataBean.TaskListBean.TaskBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTaskItemClickListener(@Nullable View.OnClickListener TaskItemClickListener) {
    this.mTaskItemClickListener = TaskItemClickListener;
    synchronized (this) {
      // Bit 0x1 reaches only the button's listener (mask 0x5) and the container's listener (0x7),
      // never the bean-derived text and images.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  public void setTaskBean(@Nullable TasksResponse.DataBean.TaskListBean.TaskBean TaskBean) {
    this.mTaskBean = TaskBean;
    synchronized (this) {
      // Bit 0x2 drives every bean-derived view under 0x6 and the container listener under 0x7.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field is registered, so there is never a field change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock keeps a concurrent setter's bit for the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener taskItemClickListener = mTaskItemClickListener;
    TasksResponse.DataBean.TaskListBean.TaskBean taskBean = mTaskBean;
    int taskBeanGetPoints = 0;
    int taskBeanGetTotalPoints = 0;
    String taskBeanGetStatusText = null;
    String taskBeanGetName = null;
    String taskBeanGetImage = null;
    String taskBeanGetColor = null;
    boolean taskBeanGetPointsIntZero = false;
    String stringFormatTaskPointValueTaskBeanGetTotalPoints = null;
    int colorUtilParseColorTaskBeanGetColor = 0;
    boolean taskBeanGetStatusTextEqualsToFinish = false;
    boolean taskBeanGetStatusTextEqualsAlreadyCompletedMboundView5 = false;
    boolean taskBeanGetStatusTextEqualsAlreadyCompletedItemPageTaskButton = false;
    int taskBeanGetPointsIntZeroViewINVISIBLEViewVISIBLE = 0;
    Drawable taskBeanGetStatusTextEqualsToFinishShapeBlueBtnShapeYellowBtn = null;
    int taskBeanGetStatusTextEqualsAlreadyCompletedViewGONEViewVISIBLE = 0;
    int taskBeanGetStatusTextEqualsAlreadyCompletedViewVISIBLEViewGONE = 0;
    boolean taskBeanGetTypeIntZero = false;
    View.OnClickListener taskBeanGetTypeIntZeroNullTaskItemClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {
      // Bean fields are read only for bits 0x2 or 0x4; otherwise the derived locals keep their
      // defaults, but the 0x6 block that applies them is skipped as well.
      if ((dirtyFlags & 0x6L) != 0) {

          // A null bean leaves points 0 and status text null: the points label turns INVISIBLE,
          // the button stays VISIBLE with the yellow background and null text, and mboundView5 is
          // GONE.
          if (taskBean != null) {
            // read taskBean.getPoints()
            taskBeanGetPoints = taskBean.getPoints();
            // read taskBean.getTotalPoints()
            taskBeanGetTotalPoints = taskBean.getTotalPoints();
            // read taskBean.getStatusText()
            taskBeanGetStatusText = taskBean.getStatusText();
            // read taskBean.getName()
            taskBeanGetName = taskBean.getName();
            // read taskBean.getImage()
            taskBeanGetImage = taskBean.getImage();
            // read taskBean.getColor()
            taskBeanGetColor = taskBean.getColor();
          }

          // Zero points hide the label with INVISIBLE, which keeps its layout space, instead of
          // GONE; the point text is formatted with String.format in the default locale.
          taskBeanGetPointsIntZero = (taskBeanGetPoints) == (0);
          // read String.format(mboundView2.getResources.getString(R.string.task_point_value), taskBean.getTotalPoints())
          stringFormatTaskPointValueTaskBeanGetTotalPoints = String.format(mboundView2.getResources().getString(R.string.task_point_value), taskBeanGetTotalPoints);
          // read ColorUtil.parseColor(taskBean.getColor())
          colorUtilParseColorTaskBeanGetColor = ColorUtil.parseColor(taskBeanGetColor);

          // These ORed bits only record the branch taken, in the local copy.
          if((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= (taskBeanGetPointsIntZero) ? (0x100L) : (0x80L);
          }

        // Status text is compared with localized resource strings, so the match follows the device
        // language: a status equal to to_finish gets the blue background and any other status the
        // yellow one, while already_completed hides the button and shows mboundView5.
        if (taskBeanGetStatusText != null) {

          // read taskBean.getStatusText().equals(itemPageTaskButton.getResources.getString(R.string.to_finish))
          taskBeanGetStatusTextEqualsToFinish = taskBeanGetStatusText.equals(itemPageTaskButton.getResources().getString(R.string.to_finish));
          // read taskBean.getStatusText().equals(mboundView5.getResources.getString(R.string.already_completed))
          taskBeanGetStatusTextEqualsAlreadyCompletedMboundView5 = taskBeanGetStatusText.equals(mboundView5.getResources().getString(R.string.already_completed));
          // read taskBean.getStatusText().equals(itemPageTaskButton.getResources.getString(R.string.already_completed))
          taskBeanGetStatusTextEqualsAlreadyCompletedItemPageTaskButton = taskBeanGetStatusText.equals(itemPageTaskButton.getResources().getString(R.string.already_completed));
        }
        if((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= (taskBeanGetStatusTextEqualsToFinish) ? (0x1000L) : (0x800L);
        }
        if((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= (taskBeanGetStatusTextEqualsAlreadyCompletedItemPageTaskButton) ? (0x40L) : (0x20L);
        }
        if((dirtyFlags & 0x6L) != 0) {
            dirtyFlags |= (!taskBeanGetStatusTextEqualsAlreadyCompletedMboundView5) ? (0x10L) : (0x8L);
        }

        // With a non-null bean whose status is neither string, the button shows its text on yellow
        // and mboundView5 stays GONE.
        taskBeanGetPointsIntZeroViewINVISIBLEViewVISIBLE = (taskBeanGetPointsIntZero) ? (View.INVISIBLE) : (View.VISIBLE);
        // read AppCompatResources.getDrawable(itemPageTaskButton.getContext(), (taskBean.getStatusText().equals(itemPageTaskButton.getResources.getString(R.string.to_finish))) ? R.drawable.shape_blue_btn : R.drawable.shape_yellow_btn)
        taskBeanGetStatusTextEqualsToFinishShapeBlueBtnShapeYellowBtn = AppCompatResources.getDrawable(itemPageTaskButton.getContext(), (taskBeanGetStatusTextEqualsToFinish) ? (R.drawable.shape_blue_btn) : (R.drawable.shape_yellow_btn));
        taskBeanGetStatusTextEqualsAlreadyCompletedViewGONEViewVISIBLE = (taskBeanGetStatusTextEqualsAlreadyCompletedItemPageTaskButton) ? (View.GONE) : (View.VISIBLE);
        taskBeanGetStatusTextEqualsAlreadyCompletedViewVISIBLEViewGONE = (taskBeanGetStatusTextEqualsAlreadyCompletedMboundView5) ? (View.VISIBLE) : (View.GONE);
      }
      // read (taskBean != null ? taskBean.getType() : 0) == 0
      taskBeanGetTypeIntZero = ((taskBean != null) ? (taskBean.getType()) : (0)) == (0);
      // Type is computed for any of the three bits, because the container listener depends on both
      // the bean's type and the listener; a null bean counts as type 0.
      if((dirtyFlags & 0x7L) != 0) {
          dirtyFlags |= (taskBeanGetTypeIntZero) ? (0x400L) : (0x200L);
      }
    }
    // tasks of type 0 leave the whole item without a click listener
    if ((dirtyFlags & 0x7L) != 0 && !taskBeanGetTypeIntZero) {
        // For example, a task of type 1 gets the listener given to setTaskItemClickListener, while
        // a type 0 task or a null bean leaves this null.
        taskBeanGetTypeIntZeroNullTaskItemClickListener = taskItemClickListener;
    }
    // Bean-derived views are updated only under bits 0x2 or 0x4.
    if ((0x6L & dirtyFlags) != 0) {

      TextViewBindingAdapter.setText(this.itemPageTaskButton, taskBeanGetStatusText);
      this.itemPageTaskButton.setVisibility(taskBeanGetStatusTextEqualsAlreadyCompletedViewGONEViewVISIBLE);
      ViewBindingAdapter.setBackground(this.itemPageTaskButton, taskBeanGetStatusTextEqualsToFinishShapeBlueBtnShapeYellowBtn);
      this.mboundView2.setVisibility(taskBeanGetPointsIntZeroViewINVISIBLEViewVISIBLE);
      this.mboundView2.setCustomText(stringFormatTaskPointValueTaskBeanGetTotalPoints);
      this.mboundView2.setBackgroundColorValue(colorUtilParseColorTaskBeanGetColor);
      this.mboundView5.setVisibility(taskBeanGetStatusTextEqualsAlreadyCompletedViewVISIBLEViewGONE);
      // The image URL is bound with no placeholder drawable.
      CommonBindingAdapter.bindUrl(this.taskImg, taskBeanGetImage, (Drawable)null);
      TextViewBindingAdapter.setText(this.title, taskBeanGetName);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The button gets the listener regardless of task type, so a type 0 task's button still has
      // it even though the container does not.
      CommonBindingAdapter.bindJumpUrl(this.itemPageTaskButton, (String)null, (String)null, (String)null, 0, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, taskItemClickListener);
    }
    if ((0x7L & dirtyFlags) != 0) {

      // For a type 0 task this passes null, which clears any listener left on the container by the
      // previously bound bean.
      this.itemTaskContainer.setOnClickListener(taskBeanGetTypeIntZeroNullTaskItemClickListener);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
