/*
 * Data binding adapters that attach adapters and data to list-like views: overloads of bindAdapter
 * serve RecyclerView, DoubleTablePage, HorizontalRecyclerView, TablePage and Banner,
 * bindLayoutManger builds a layout manager from a factory, and bindExposure reports task and
 * welfare items as they become visible. Where data is given, it is pushed into the adapter before
 * the adapter is set on the view. Each overload answers to its own attribute names.
 */
package com.vivo.usercenter.ui.bindingadpater;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.model.WelfareCommonResponse;
import com.vivo.usercenter.ui.widget.banner.Banner;
import com.vivo.usercenter.ui.widget.banner.BannerAdapter;
import com.vivo.usercenter.ui.widget.banner.BannerBean;
import com.vivo.usercenter.ui.widget.recyclerview.HorizontalAdapter;
import com.vivo.usercenter.ui.widget.recyclerview.HorizontalRecyclerView;
import com.vivo.usercenter.ui.widget.tablepage.PageWrapper;
import com.vivo.usercenter.ui.widget.tablepage.TableData;
import com.vivo.usercenter.ui.widget.tablepage.TableDataWrapper;
import com.vivo.usercenter.ui.widget.tablepage.TablePage;
import com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter;
import com.vivo.usercenter.ui.widget.tablepage.TablePageViewModel;
import com.vivo.usercenter.ui.widget.tablepage.doubletable.DoubleTablePage;
import com.vivo.usercenter.ui.widget.tablepage.doubletable.DoubleTablePageAdapter;
import com.vivo.usercenter.utils.LayoutManagerUtil;
import com.vivo.usercenter.utils.exposure.ExposureReportHelper;
import com.vivo.usercenter.utils.exposure.ExposureReportUtil;

import java.util.List;

public class RecyclerViewBindingAdapter {
    /**
     *  适配器绑定RecyclerView适配器
     *
     * @param recyclerView       RecyclerView
     * @param adapter            adapter
     * @param recyclerItemWrappers recyclerItemWrappers
     * @param <T>                <T>
     */
    @BindingAdapter(value = {"adapter", "data"}, requireAll = false)
    public static <T extends BaseRecyclerAdapter.BaseDataBindingViewHolder> void bindAdapter(
            RecyclerView recyclerView,
            BaseRecyclerAdapter<T> adapter,
            List<RecyclerItemWrapper<?>> recyclerItemWrappers) {
        // A null adapter leaves the view untouched; a null list keeps the adapter's current data,
        // but the adapter is still set on the view.
        if (adapter != null) {
            if (recyclerItemWrappers != null) {
                // The list goes in before setAdapter, so the view is attached with the current
                // data.
                adapter.setDataList(recyclerItemWrappers);
            }
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     *  适配器绑定RecyclerView适配器（双表格）
     *
     * @param tablePage          tablePage
     * @param adapter            adapter
     * @param <T>                <T>
     */
    @BindingAdapter(value = {"tablePageAdapter"}, requireAll = false)
    public static <T extends BaseRecyclerAdapter.BaseDataBindingViewHolder> void bindAdapter(
            DoubleTablePage tablePage,
            DoubleTablePageAdapter adapter) {
        // Only a non-null adapter is set, so an unset attribute keeps the current one.
        if (adapter != null) {
            tablePage.setAdapter(adapter);
        }
    }

    /**
     * 适配器绑定RecyclerView适配器（横向）
     *
     * @param recyclerView       RecyclerView
     * @param adapter            adapter
     * @param recyclerItemWrappers recyclerItemWrappers
     */
    @BindingAdapter(value = {"horizontalAdapter", "horizontalData"}, requireAll = false)
    public static void bindAdapter(
            HorizontalRecyclerView recyclerView,
            HorizontalAdapter adapter,
            List<RecyclerItemWrapper<?>> recyclerItemWrappers) {
        // Data is pushed only when both the adapter and the list exist.
        if (adapter != null && recyclerItemWrappers != null) {
            adapter.setDataList(recyclerItemWrappers);
        }
        // Unlike the RecyclerView overload, this always sets the adapter, so a null adapter
        // detaches the current one.
        recyclerView.setAdapter(adapter);

    }


    /**
     * 适配器绑定TablePage适配器
     *
     * @param tablePage       TablePage
     * @param adapter         adapter
     * @param tableDataList   tableDataList
     * @param <T>             泛型 pageTitle
     * @param <K>             泛型 pageContentViewHolder
     * @param <R>             泛型 tableData
     */
    @BindingAdapter(value = {"pageAdapter", "tableData","pageData","tablePageViewModel"}, requireAll = false)
    public static <T, K extends TablePageAdapter.PageContentViewHolder, R extends TableData> void bindAdapter(
            TablePage tablePage,
            TablePageAdapter<T, K, R> adapter,
            List<TableDataWrapper<R>> tableDataList,
            List<PageWrapper<T>> pageData,
            TablePageViewModel<T, R> tablePageItemModels) {
        // The view model and data are handed over only when the adapter and both lists are
        // non-null; the view model itself may be null and is passed on as is.
        if (adapter != null && tableDataList != null && pageData != null) {
            adapter.setTablePageViewModel(tablePageItemModels);
            adapter.setTasks(tableDataList, pageData);
        }
        // Runs in every case, so a null adapter is passed on to the TablePage.
        tablePage.setAdapter(adapter);
    }


    /**
     * 适配器绑定Banner适配器
     *
     * @param banner          Banner
     * @param adapter         adapter
     */
    @BindingAdapter(value = {"bannerAdapter"}, requireAll = false)
    public static <T extends BannerBean> void bindAdapter(
            Banner banner,
            BannerAdapter<T> adapter) {
        // Passes the adapter through unchanged, null included.
        banner.setBannerAdapter(adapter);
    }


    /**
     * 设置LayoutManager
     * @param recyclerView recyclerView
     * @param layoutFactory layoutFactory
     */
    @BindingAdapter(value = {"layoutFactory"})
    public static void bindLayoutManger(
            RecyclerView recyclerView,
            LayoutManagerUtil.LayoutFactory layoutFactory){
        // With a single attribute, requireAll is true; the factory must not be null, and it builds
        // the manager from the RecyclerView it is given.
        recyclerView.setLayoutManager(layoutFactory.create(recyclerView));

    }

    /**
     * 注册曝光listener
     * @param recyclerView recyclerView
     * @param list list
     * @param exposureHelperId exposureHelperId
     */
    @BindingAdapter(value = {"tracker","trackId"}, requireAll = false)
    public static void bindExposure(
            RecyclerView recyclerView,
            List<RecyclerItemWrapper<?>> list,
            String exposureHelperId
            ){
        // requireAll is false, so either value may arrive as null; with no list, no listener is
        // registered, since visible positions are looked up in it.
        if (list == null) {
            return;
        }
        // 曝光相关
        ExposureReportUtil.getInstance().registerExposureListener(exposureHelperId, recyclerView,
                new ExposureReportHelper.ExposureListener() {
                    @Override
                    public void onItemViewVisible(boolean isVisible, int position) {
                        // Only items becoming visible are reported, and items whose data is
                        // neither a TaskBean nor a WelfareDataBean are skipped.
                        if (isVisible) {
                            Object data = list.get(position).getDataSource();
                            if (data instanceof TasksResponse.DataBean.TaskListBean.TaskBean) {
                                TasksResponse.DataBean.TaskListBean.TaskBean bean = (TasksResponse.DataBean.TaskListBean.TaskBean) data;
                                // Task items report a 1-based position: the item at position 0 is
                                // sent as "1".
                                new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_SHOW,
                                        bean.getName(),
                                        bean.getStatusText(),
                                        bean.getFloorName(),
                                        bean.getFloorReportPosition(),
                                        bean.getTopicName(),
                                        Integer.toString(position + 1));
                            } else if (data instanceof WelfareCommonResponse.WelfareDataBean) {
                                WelfareCommonResponse.WelfareDataBean bean = (WelfareCommonResponse.WelfareDataBean) data;
                                // Welfare items report the position stored in the bean instead of
                                // the list position.
                                new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_SHOW,
                                        bean.getName(),
                                        bean.getReceivedStatusText(),
                                        bean.getFloorName(),
                                        bean.getFloorReportPosition(),
                                        bean.getTopicName(),
                                        bean.getPos());
                            }
                        }
                    }
                });


    }

}
