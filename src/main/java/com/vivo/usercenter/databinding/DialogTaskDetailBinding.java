/*
 * Holds typed references to the views of the dialog_task_detail layout plus three bindable
 * variables: a task bean, a listener for the detail button and a dismiss listener. Callers get an
 * instance through the static inflate or bind factories, which all pass the layout id to
 * ViewDataBinding. They then assign variables through the abstract setters. The getters only read
 * back the protected fields those setters fill in.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.TasksResponse;

public abstract class DialogTaskDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView natureOfTaskSummary;

  @NonNull
  public final TextView natureOfTaskTitle;

  @NonNull
  public final TextView pointsRewardSummary;

  @NonNull
  public final TextView pointsRewardTitle;

  @NonNull
  public final TextView taskDescriptionSummary;

  @NonNull
  public final TextView taskDescriptionTitle;

  @NonNull
  public final ConstraintLayout taskDetail;

  @NonNull
  public final TextView taskTitle;

  /**
   * These fields are protected so subclass setters can store into them; each stays null until its
   * setter runs, and the getters return it as is.
   */
  @Bindable
  protected View.OnClickListener mButtonClick;

  @Bindable
  protected TasksResponse.DataBean.TaskListBean.TaskBean mTask;

  @Bindable
  protected View.OnClickListener mDismissClicker;

  /**
   * Receives views already located in the inflated layout, in the order natureOfTaskSummary
   * through taskTitle; _localFieldCount is handed straight to the base class as the number of
   * observable objects the subclass watches.
   */
  protected DialogTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView natureOfTaskSummary, TextView natureOfTaskTitle, TextView pointsRewardSummary,
      TextView pointsRewardTitle, TextView taskDescriptionSummary, TextView taskDescriptionTitle,
      ConstraintLayout taskDetail, TextView taskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.natureOfTaskSummary = natureOfTaskSummary;
    this.natureOfTaskTitle = natureOfTaskTitle;
    this.pointsRewardSummary = pointsRewardSummary;
    this.pointsRewardTitle = pointsRewardTitle;
    this.taskDescriptionSummary = taskDescriptionSummary;
    this.taskDescriptionTitle = taskDescriptionTitle;
    this.taskDetail = taskDetail;
    this.taskTitle = taskTitle;
  }

  /**
   * Implementations must store the listener in mButtonClick as well as scheduling a rebind,
   * because getButtonClick reads only that field.
   */
  public abstract void setButtonClick(@Nullable View.OnClickListener buttonClick);

  @Nullable
  public TasksResponse.DataBean.TaskListBean.TaskBean getTask() {
    return mTask;
  }

  public abstract void setTask(@Nullable TasksResponse.DataBean.TaskListBean.TaskBean task);

  public abstract void setDismissClicker(@Nullable View.OnClickListener dismissClicker);

  @Nullable
  public View.OnClickListener getDismissClicker() {
    return mDismissClicker;
  }

  @Nullable
  public View.OnClickListener getButtonClick() {
    return mButtonClick;
  }

  /**
   * Uses the default binding component; with attachToRoot false the returned root is not added to
   * root, which then only supplies layout params.
   */
  @NonNull
  public static DialogTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTaskDetailBinding>inflateInternal(inflater, R.layout.dialog_task_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is returned detached and without parent layout
   * params.
   */
  @NonNull
  public static DialogTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTaskDetailBinding>inflateInternal(inflater, R.layout.dialog_task_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_task_detail instead of inflating a new one, using
   * the default component.
   */
  public static DialogTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTaskDetailBinding)bind(component, view, R.layout.dialog_task_detail);
  }
}
