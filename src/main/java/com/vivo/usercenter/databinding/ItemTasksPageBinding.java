/*
 * Gives typed access to the task page layout's ImageView, found by a subclass, and holds two
 * bindable inputs: a page view model and an int position. The inputs are written through abstract
 * setters and read back through plain getters. Every static inflate and bind overload uses
 * R.layout.item_tasks_page, and the non-deprecated ones supply the default binding component.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel;

public abstract class ItemTasksPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUfo;

  /**
   * Stays null until a subclass's setPageContentViewModel writes it.
   */
  @Bindable
  protected TaskTablePageViewModel mPageContentViewModel;

  /**
   * This field is a primitive, so getPosition returns 0 rather than null until a position is set.
   */
  @Bindable
  protected int mPosition;

  protected ItemTasksPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUfo = imgUfo;
  }

  public abstract void setPageContentViewModel(@Nullable TaskTablePageViewModel pageContentViewModel);

  /**
   * A subclass writes mPosition here, and getPosition returns that value unchanged.
   */
  public abstract void setPosition(int position);

  @Nullable
  public TaskTablePageViewModel getPageContentViewModel() {
    return mPageContentViewModel;
  }

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static ItemTasksPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTasksPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_tasks_page, and attachToRoot decides whether the view is added to root. A
    // non-null root still supplies layout params when not attaching.
    return ViewDataBinding.<ItemTasksPageBinding>inflateInternal(inflater, R.layout.item_tasks_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTasksPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTasksPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the returned root has no container layout params.
    return ViewDataBinding.<ItemTasksPageBinding>inflateInternal(inflater, R.layout.item_tasks_page, null, false, component);
  }

  @NonNull
  public static ItemTasksPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTasksPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_tasks_page.
    return (ItemTasksPageBinding)bind(component, view, R.layout.item_tasks_page);
  }
}
