/*
 * Gives typed access to the task list item's included header binding and its TablePage, and holds
 * six bindable inputs. The inputs are a page view model, a list of topic wrappers for the table
 * titles, a list of page wrappers for the task pages, the adapter that joins them, a title URL and
 * a jump URL. A subclass implements the six setters and pushes these inputs into the header and
 * the table. Each getter returns the last value set, or null before any set. Every static inflate
 * and bind overload targets R.layout.item_tasks, and the non-deprecated ones supply the default
 * binding component.
 */
package com.vivo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vivo.usercenter.R;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel;
import com.vivo.usercenter.ui.widget.tablepage.PageWrapper;
import com.vivo.usercenter.ui.widget.tablepage.TableDataWrapper;
import com.vivo.usercenter.ui.widget.tablepage.TablePage;
import com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter;

import java.util.List;

public abstract class ItemTasksBinding extends ViewDataBinding {
  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final TablePage taskTablePage;

  @Bindable
  protected TaskTablePageViewModel mPageContentViewModel;

  /**
   * Holds topic beans wrapped as table titles; the element type matches the adapter's third type
   * argument.
   */
  @Bindable
  protected List<TableDataWrapper<TasksResponse.DataBean.TaskTopicsBean>> mTitleList;

  /**
   * Holds task beans wrapped per page; the element type matches the adapter's first type argument.
   */
  @Bindable
  protected List<PageWrapper<TasksResponse.DataBean.TaskListBean>> mTasksList;

  /**
   * The type arguments tie the adapter to TaskListBean pages, its PageContentViewHolder and
   * TaskTopicsBean titles, the same types the two lists carry.
   */
  @Bindable
  protected TablePageAdapter<TasksResponse.DataBean.TaskListBean, TablePageAdapter.PageContentViewHolder, TasksResponse.DataBean.TaskTopicsBean> mTablePageAdapter;

  @Bindable
  protected String mTitleUrl;

  @Bindable
  protected String mJumpUrl;

  /**
   * Stores the header binding and table page as they were located by the subclass. The base class
   * tracks _localFieldCount observable slots.
   */
  protected ItemTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHeaderBinding itemHeader, TablePage taskTablePage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHeader = itemHeader;
    this.taskTablePage = taskTablePage;
  }

  /**
   * Implementations record the value, mark their own dirty bit and request a rebind. Null is
   * accepted for every reference input.
   */
  public abstract void setPageContentViewModel(@Nullable TaskTablePageViewModel pageContentViewModel);

  public abstract void setTitleList(
      @Nullable List<TableDataWrapper<TasksResponse.DataBean.TaskTopicsBean>> titleList);

  public abstract void setTasksList(
      @Nullable List<PageWrapper<TasksResponse.DataBean.TaskListBean>> tasksList);

  public abstract void setTablePageAdapter(
      @Nullable TablePageAdapter<TasksResponse.DataBean.TaskListBean, TablePageAdapter.PageContentViewHolder, TasksResponse.DataBean.TaskTopicsBean> tablePageAdapter);

  public abstract void setTitleUrl(@Nullable String titleUrl);

  public abstract void setJumpUrl(@Nullable String jumpUrl);

  @Nullable
  public TaskTablePageViewModel getPageContentViewModel() {
    return mPageContentViewModel;
  }

  @Nullable
  public List<TableDataWrapper<TasksResponse.DataBean.TaskTopicsBean>> getTitleList() {
    return mTitleList;
  }

  @Nullable
  public List<PageWrapper<TasksResponse.DataBean.TaskListBean>> getTasksList() {
    return mTasksList;
  }

  @Nullable
  public TablePageAdapter<TasksResponse.DataBean.TaskListBean, TablePageAdapter.PageContentViewHolder, TasksResponse.DataBean.TaskTopicsBean> getTablePageAdapter(
      ) {
    return mTablePageAdapter;
  }

  @Nullable
  public String getTitleUrl() {
    return mTitleUrl;
  }

  @Nullable
  public String getJumpUrl() {
    return mJumpUrl;
  }

  @NonNull
  public static ItemTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root. A non-null root still supplies
    // layout params when not attaching.
    return ViewDataBinding.<ItemTasksBinding>inflateInternal(inflater, R.layout.item_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    // Inflates with no parent and without attaching, so the returned root has no container layout
    // params.
    return ViewDataBinding.<ItemTasksBinding>inflateInternal(inflater, R.layout.item_tasks, null, false, component);
  }

  @NonNull
  public static ItemTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTasksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_tasks.
    return (ItemTasksBinding)bind(component, view, R.layout.item_tasks);
  }
}
