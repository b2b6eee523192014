/*
 * Drives a tabbed task list in which each tab is a topic and each page lists that topic's tasks.
 * update builds one PageTasksAdapter per entry in mTitleList, turns every mSourceList entry into
 * recycler items in mTaskList and records each topic's total points; getAdapter and getDataList
 * hand these out by index. Selecting a tab loads that topic's tasks from the Repository and drops
 * tasks whose linked app fails DeepLinkHelper.checkAppVersion, subtracting their points. It then
 * refreshes that page's items, adapter and summary in place. mTitleList, mSourceList, mAdapters
 * and mTaskList are read at the same index, so update must run before any tab click or index
 * lookup.
 */
package com.vivo.usercenter.ui.viewmodel;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapperFactory;
import com.vivo.usercenter.constant.Constant;
import com.vivo.usercenter.constant.ResponseCode;
import com.vivo.usercenter.factory.HomeTypeFactory;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.model.TaskListResponse;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.repository.RepositoryObserver;
import com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter;
import com.vivo.usercenter.ui.widget.tablepage.TablePageViewModel;
import com.vivo.usercenter.utils.exposure.ExposureReportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskTablePageViewModel extends TablePageViewModel<TasksResponse.DataBean.TaskListBean, TasksResponse
        .DataBean.TaskTopicsBean> {
    private static final String TAG = "TaskTablePageViewModel";

    private boolean mInitialized = false;
    /**
     * Keyed by topic title, so topics with equal titles share one entry. Values are the points
     * shown in the summary, after any deduction made on tab click.
     */
    private Map<String, Integer> mTotalPointsMap = new HashMap<>();  // <topic_name, total_points>
    /**
     * Set by updateSummary for whichever page it was last called with.
     */
    public MutableLiveData<String> mSummary = new MutableLiveData<>();
    public MutableLiveData<Integer> mSummaryVisibility = new MutableLiveData<>(View.VISIBLE);
    private String mFloorName;
    private String mFloorReportPosition;

    private final List<BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder>> mAdapters = new ArrayList<>();
    private final MutableLiveData<List<Boolean>> mMoreTaskVisible = new MutableLiveData<>();
    /**
     * Backing list for mMoreTaskVisible; each publish hands observers this same list instance.
     */
    private final List<Boolean> mMoreTaskVisibleList = new ArrayList<>();
    /**
     * Holds one item list per tab. update replaces these lists, but a tab click clears and refills
     * its list in place, so a list obtained from getDataList shows the new items.
     */
    private final List<List<RecyclerItemWrapper<?>>> mTaskList = new ArrayList<>();


    public MutableLiveData<List<Boolean>> getMoreTaskVisible() {
        return mMoreTaskVisible;
    }

    public String getFloorName() {
        return mFloorName;
    }

    public void setFloorName(String mFloorName) {
        this.mFloorName = mFloorName;
    }

    public String getFloorReportPosition() {
        return mFloorReportPosition;
    }

    public void setFloorReportPosition(String mFloorReportPosition) {
        this.mFloorReportPosition = mFloorReportPosition;
    }

    /**
     * This lookup and the one in getDataList need update to have built at least position+1
     * entries; otherwise List.get throws IndexOutOfBoundsException.
     */
    public BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> getAdapter(int position) {
        return mAdapters.get(position);
    }

    public List<RecyclerItemWrapper<?>> getDataList(int position) {
        return mTaskList.get(position);
    }

    @Override
    public void update() {
        // initAdapters skips work when counts match, but initData rebuilds mTaskList on every
        // call. Page 0's summary is set only on the first update.
        initAdapters();
        initData();
        if (!mInitialized) {
            updateSummary(0);
            mInitialized = true;
        }
    }

    @Override
    public void onTableItemClick(int position) {
        VLog.i(TAG, "onTableItemClick() position=" + position);
        // Exposure handling runs here before the page changes, and again after the new items are
        // in place.
        ExposureReportUtil.getInstance().handleAllCurrentVisibleItems();
        // 选中子列表的对应分页，根据TopicId加载任务列表
        TasksResponse.DataBean.TaskTopicsBean taskTopicsBean = mTitleList.get(position).getDataSource();
        Repository.getInstance().getTasksByTopicId(taskTopicsBean.getId(), new RepositoryObserver<TaskListResponse>() {
            @Override
            public void next(TaskListResponse taskListResponse) {
                // Only a SUCCESS response changes anything; other codes leave the page as it was.
                if (taskListResponse.getCode() == ResponseCode.SUCCESS) {
                    List<RecyclerItemWrapper<?>> pageItems = mTaskList.get(position);
                    TasksResponse.DataBean.TaskListBean data = taskListResponse.getData();
                    // A successful response without data removes this topic's tab, but only if the
                    // adapter behind the weak reference is still alive.
                    if (data == null) {
                        TablePageAdapter tablePageAdapter = mTablePageAdapterWeakReference.get();
                        if (tablePageAdapter != null) {
                            tablePageAdapter.removeTable(position);
                        }
                        return;
                    }
                    List<TasksResponse.DataBean.TaskListBean.TaskBean> tasks = data.getTasks();
                    setMoreTaskVisible(position, false);

                    // 版本信息判断失败的任务从任务列表中移除，并扣除其积分
                    List<TasksResponse.DataBean.TaskListBean.TaskBean> tempList = new ArrayList<>();
                    int totalPointsNeedDeduction = 0;
                    // Failing tasks are collected first and removed after the loop, so the list is
                    // not changed while it is indexed.
                    for (int i = 0; i < tasks.size(); i++) {
                        TasksResponse.DataBean.TaskListBean.TaskBean taskBean = tasks.get(i);
                        String linkAppPkg = taskBean.getLinkAppPkg();
                        int appVersion = taskBean.getAppVersion();

                        boolean versionMatched = DeepLinkHelper.checkAppVersion(linkAppPkg, appVersion);
                        if (!versionMatched) {
                            tempList.add(taskBean);
                            totalPointsNeedDeduction += taskBean.getTotalPoints();
                        }
                    }
                    // Example: a data total of 50 with two failing tasks worth 10 and 5 stores 35
                    // for this topic.
                    int totalPoint = data.getTotalPoints();
                    totalPoint -= totalPointsNeedDeduction;
                    mTotalPointsMap.put(mTitleList.get(position).getTitle() ,totalPoint);

                    tasks.removeAll(tempList);

                    // set(position, …) replaces the entry in place; mSourceList.get(position)
                    // then returns this data.
                    mSourceList.set(position, data);
                    // Items are rebuilt from the filtered tasks. The page list is then cleared and
                    // refilled in place, and its adapter is redrawn.
                    List<RecyclerItemWrapper<?>> list = RecyclerItemWrapperFactory.translateOf(tasks, HomeTypeFactory.getInstance());
                    pageItems.clear();
                    pageItems.addAll(list);
                    mAdapters.get(position).notifyDataSetChanged();
                    // postValue delivers the position asynchronously on the main thread, unlike
                    // the setValue calls used for the summary.
                    mPositionChangedLiveData.postValue(position);
                    updateSummary(position);
                    ExposureReportUtil.getInstance().handleAllCurrentVisibleItems();
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    private void initAdapters() {
        // Adapters are rebuilt only when the count differs. A differing count replaces any
        // existing adapters with a full new set.
        if (mAdapters.size() == mTitleList.size()) {
            return;
        }
        mAdapters.clear();
        for (int i = 0; i < mTitleList.size(); i++) {
            PageTasksAdapter adapter = new PageTasksAdapter();
            // Floor name and report position are copied into each adapter here. Setting them later
            // does not reach adapters already built unless the title count changes, so set them
            // before the first update.
            adapter.setFloorName(mFloorName);
            adapter.setFloorReportPosition(mFloorReportPosition);
            adapter.setTopicName(mTitleList.get(i).getTitle());
            // Each adapter keeps its page index and topic title for the fields it writes into
            // bound tasks.
            adapter.setPagePosition(i);
            mAdapters.add(adapter);
        }
    }

    private void initData() {
        HomeTypeFactory homeTypeFactory = HomeTypeFactory.getInstance();
        // Both lists are rebuilt from empty on every update, so setMoreTaskVisible below appends
        // entry i at index i.
        mTaskList.clear();
        mMoreTaskVisibleList.clear();
        for (int i = 0; i < mTitleList.size(); i++) {
            // mSourceList needs an entry for each title. A null entry gives an empty page and a
            // total of zero points.
            TasksResponse.DataBean.TaskListBean taskListBean = mSourceList.get(i);
            List<RecyclerItemWrapper<?>> list;
            if (taskListBean != null) {

                list = RecyclerItemWrapperFactory.translateOf(taskListBean.getTasks(), homeTypeFactory);
            } else {
                list = new ArrayList<>();
            }
            mTaskList.add(list);   // 所有TaskList均为空时，TaskList的size也不为零
            setMoreTaskVisible(i, false);
            mTotalPointsMap.put(mTitleList.get(i).getTitle(), taskListBean == null ? 0 : taskListBean.getTotalPoints());
        }
    }

    private void setMoreTaskVisible(int index, boolean moreTaskVisible) {
        mMoreTaskVisibleList.add(index, moreTaskVisible);
        mMoreTaskVisible.setValue(mMoreTaskVisibleList);
    }

    /**
     * For two differing TASK_STATUS_* values the order is RECEIVE_POINT, then DOING, then NEW, then
     * ACCOMPLISHED; equal statuses keep their relative order.
     */
    private void sortTasks(TasksResponse.DataBean.TaskListBean taskListBean) {
        if (taskListBean == null) {
            return;
        }
        Collections.sort(taskListBean.getTasks(),
                new Comparator<TasksResponse.DataBean.TaskListBean.TaskBean>() {
                    @Override
                    public int compare(TasksResponse.DataBean.TaskListBean.TaskBean task1, TasksResponse.DataBean
                            .TaskListBean.TaskBean task2) {
                        int task1Status = task1.getStatus();
                        int task2Status = task2.getStatus();
                        if (task1Status == task2Status) {
                            return 0;
                        } else {
                            switch (task1Status) {
                                case Constant.TASK_STATUS_NEW:
                                    return task2Status == Constant.TASK_STATUS_ACCOMPLISHED ? -1 : 1;
                                case Constant.TASK_STATUS_RECEIVE_POINT:
                                    return -1;
                                case Constant.TASK_STATUS_ACCOMPLISHED:
                                    return 1;
                                case Constant.TASK_STATUS_DOING:
                                    return task2Status == Constant.TASK_STATUS_RECEIVE_POINT ? 1 : -1;
                                default:
                                    return 0;
                            }
                        }
                    }
                });
    }

    /**
     * Only a non-null source changes the summary; a null entry leaves the previous text and
     * visibility. The summary shows when any task's type is not 0: types [0, 0] give INVISIBLE and
     * [0, 3] give VISIBLE. INVISIBLE keeps the row's space in the layout.
     */
    private void updateSummary(int position) {
        Resources resources = BaseLib.getContext().getResources();
        TasksResponse.DataBean.TaskListBean taskListBean = mSourceList.get(position);
        if (taskListBean != null) {
            boolean hasTask = false;
            List<TasksResponse.DataBean.TaskListBean.TaskBean> taskList = taskListBean.getTasks();
            for (TasksResponse.DataBean.TaskListBean.TaskBean task : taskList) {
                if (task.getType() != 0) {
                    hasTask = true;
                    break;
                }
            }
            if (hasTask) {
                mSummaryVisibility.setValue(View.VISIBLE);
            } else {
                mSummaryVisibility.setValue(View.INVISIBLE);
            }
            // Points come from mTotalPointsMap under this tab's title, so after a tab click they
            // show the deducted total.
            mSummary.setValue(resources.getString(R.string.maximum_points_earned, mTotalPointsMap.get
                    (mTitleList.get(position).getTitle())));
        }
    }

    /**
     * Task adapter for one tab, carrying the floor, topic and page context that it writes into
     * each task as the task is bound.
     */
    public static class PageTasksAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> {

        private String mTopicName;
        private int mPagePosition;
        private String mFloorName;
        private String mFloorReportPosition;

        public String getTopicName() {
            return mTopicName;
        }

        public void setTopicName(String topicName) {
            mTopicName = topicName;
        }

        public int getPagePosition() {
            return mPagePosition;
        }

        public void setPagePosition(int pagePosition) {
            mPagePosition = pagePosition;
        }

        public String getFloorName() {
            return mFloorName;
        }

        public void setFloorName(String floorName) {
            mFloorName = floorName;
        }

        public String getFloorReportPosition() {
            return mFloorReportPosition;
        }

        public void setFloorReportPosition(String floorReportPosition) {
            mFloorReportPosition = floorReportPosition;
        }


        @Override
        public void onCreateViewHolderEnd(ViewGroup parent, int viewType, ViewDataBinding binding) {

        }

        @Override
        public void onBindViewHolderEnd(BaseDataBindingViewHolder holder, int itemPosition) {
            // Every item in mDataList is taken to wrap a TaskBean; any other data source fails
            // this cast.
            TasksResponse.DataBean.TaskListBean.TaskBean taskBean = (TasksResponse.DataBean.TaskListBean.TaskBean)
                    mDataList.get(itemPosition).getDataSource();
            taskBean.setFloorName(mFloorName);
            taskBean.setFloorReportPosition(mFloorReportPosition);
            taskBean.setTopicName(mTopicName);
            // Positions are stored 1-based as text, so item 0 gets "1".
            taskBean.setPos(Integer.toString(itemPosition + 1));
            taskBean.setPagePosition(mPagePosition);
        }
    }
}
