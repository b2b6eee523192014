/*
 * Exposes the views of the double_table_page layout: two tab labels, a placeholder view and two
 * MemoryRecyclerView pages. It also declares three bindable variables: an adapter for each page
 * and a LiveData flag saying whether the first tab is selected. Callers inflate or bind through
 * the static factories, which pass the layout id to ViewDataBinding, then assign variables through
 * the abstract setters. The getters read the protected fields those setters fill.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.ui.recyclerview.MemoryRecyclerView;

public abstract class DoubleTablePageBinding extends ViewDataBinding {
  @NonNull
  public final MemoryRecyclerView pageFirst;

  @NonNull
  public final MemoryRecyclerView pageSecond;

  @NonNull
  public final TextView tabFirst;

  @NonNull
  public final View tabPlaceholder;

  @NonNull
  public final TextView tabSecond;

  /**
   * Each bindable field stays null until its setter runs; the getters return it unchanged.
   */
  @Bindable
  protected BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> mPageFirstAdapter;

  @Bindable
  protected BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> mPageSecondAdapter;

  /**
   * Holds the LiveData itself, not its value; the implementation reads a null holder or null value
   * as false.
   */
  @Bindable
  protected MutableLiveData<Boolean> mTabFirstSelected;

  /**
   * The page and tab views arrive already located in the inflated layout; _localFieldCount goes to
   * the base class as the number of observable objects the subclass registers.
   */
  protected DoubleTablePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MemoryRecyclerView pageFirst, MemoryRecyclerView pageSecond, TextView tabFirst,
      View tabPlaceholder, TextView tabSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageFirst = pageFirst;
    this.pageSecond = pageSecond;
    this.tabFirst = tabFirst;
    this.tabPlaceholder = tabPlaceholder;
    this.tabSecond = tabSecond;
  }

  public abstract void setPageFirstAdapter(
      @Nullable BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> pageFirstAdapter);

  @Nullable
  public BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> getPageFirstAdapter() {
    return mPageFirstAdapter;
  }

  @Nullable
  public BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> getPageSecondAdapter() {
    return mPageSecondAdapter;
  }

  /**
   * Implementations must also register the LiveData for observation, so later value changes
   * trigger a rebind and not only the assignment.
   */
  public abstract void setTabFirstSelected(@Nullable MutableLiveData<Boolean> tabFirstSelected);

  public abstract void setPageSecondAdapter(
      @Nullable BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> pageSecondAdapter);

  @Nullable
  public MutableLiveData<Boolean> getTabFirstSelected() {
    return mTabFirstSelected;
  }

  /**
   * With attachToRoot false the root is returned unattached, and root only supplies layout params.
   */
  @NonNull
  public static DoubleTablePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubleTablePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DoubleTablePageBinding>inflateInternal(inflater, R.layout.double_table_page, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and returns the detached root.
   */
  @NonNull
  public static DoubleTablePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubleTablePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoubleTablePageBinding>inflateInternal(inflater, R.layout.double_table_page, null, false, component);
  }

  /**
   * Wraps a view already inflated from double_table_page, using the default component.
   */
  public static DoubleTablePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubleTablePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (DoubleTablePageBinding)bind(component, view, R.layout.double_table_page);
  }
}
