/*
 * Declares the base binding for the item_tasks_page_item layout, holding the four views it exposes
 * plus the bound task bean and click listener. Subclasses implement the setters so that a change
 * marks bindings dirty. The static inflate and bind factories pass the layout id to
 * ViewDataBinding helpers, and the shorter forms supply DataBindingUtil's default component.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.ui.widget.imageview.CircleImageView;

public abstract class ItemTasksPageItemBinding extends ViewDataBinding {

  public final Button itemPageTaskButton;
  public final ConstraintLayout itemTaskContainer;
  public final CircleImageView taskImg;
  public final TextView title;

  /**
   * Written only through the abstract setter, so the subclass can flag a rebind; the getter
   * returns the stored value without rebinding.
   */
  @Bindable
  protected TasksResponse.DataBean.TaskListBean.TaskBean mTaskBean;
  @Bindable
  protected View.OnClickListener mTaskItemClickListener;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected ItemTasksPageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button itemPageTaskButton, ConstraintLayout itemTaskContainer, CircleImageView taskImg,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPageTaskButton = itemPageTaskButton;
    this.itemTaskContainer = itemTaskContainer;
    this.taskImg = taskImg;
    this.title = title;
  }

  /**
   * Implementations store the bean and request a rebind; null is accepted.
   */
  public abstract void setTaskBean(@Nullable TasksResponse.DataBean.TaskListBean.TaskBean taskBean);

  @Nullable
  public TasksResponse.DataBean.TaskListBean.TaskBean getTaskBean() {
    return mTaskBean;
  }

  public abstract void setTaskItemClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getTaskItemClickListener() {
    return mTaskItemClickListener;
  }

  @NonNull
  public static ItemTasksPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTasksPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so the result is always this binding type.
    return ViewDataBinding
        .inflateInternal(inflater, R.layout.item_tasks_page_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTasksPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTasksPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned view is detached and receives no parent layout
    // parameters.
    return ViewDataBinding
        .inflateInternal(inflater, R.layout.item_tasks_page_item, null, false, component);
  }

  public static ItemTasksPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTasksPageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_tasks_page_item.
    return (ItemTasksPageItemBinding) bind(component, view, R.layout.item_tasks_page_item);
  }
}
