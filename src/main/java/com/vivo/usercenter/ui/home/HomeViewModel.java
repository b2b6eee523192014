/*
 * Builds the home page's list of floors and sends exposure analytics for them. updateData asks
 * Repository for the floor order config and then for the floor data. It wraps each floor with
 * RecyclerItemWrapperFactory into mDataList, refreshes the shared adapter, rebuilds the
 * scroll-position map and posts load-complete; any failure posts NET_ERROR. The adapter's bind
 * hook and getExposureListener both read mDataList by adapter position, so they match what is
 * shown only after updateData has rebuilt the list and notified the adapter. At bind time the hook
 * copies the floor name, report position and a 1-based slot into item beans, and registers
 * per-floor exposure listeners that send ReportHelper trace events.
 */
package com.vivo.usercenter.ui.home;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapperFactory;
import com.vivo.usercenter.architecture.ui.page.BaseActivity;
import com.vivo.usercenter.architecture.ui.viewmodel.BaseViewModel;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.constant.ResponseCode;
import com.vivo.usercenter.databinding.ItemBannerBinding;
import com.vivo.usercenter.databinding.ItemFeaturedActivitiesBinding;
import com.vivo.usercenter.databinding.ItemNavigationBinding;
import com.vivo.usercenter.databinding.ItemTasksBinding;
import com.vivo.usercenter.databinding.ItemWelfareCommonBinding;
import com.vivo.usercenter.databinding.ItemWelfareLimitBinding;
import com.vivo.usercenter.factory.HomeTypeFactory;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.model.AreaCardResponse;
import com.vivo.usercenter.model.BannerListResponse;
import com.vivo.usercenter.model.BaseHomeFloorResponse;
import com.vivo.usercenter.model.BottomPlaceHolder;
import com.vivo.usercenter.model.FeaturedActivitiesResponse;
import com.vivo.usercenter.model.FloorSequenceConfigResponse;
import com.vivo.usercenter.model.NavigationListResponse;
import com.vivo.usercenter.model.StoreResponse;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.model.UserInfoCardResponse;
import com.vivo.usercenter.model.UserNotLoggedInPlaceHolder;
import com.vivo.usercenter.model.WelfareCommonResponse;
import com.vivo.usercenter.model.WelfareLimitResponse;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.repository.RepositoryObserver;
import com.vivo.usercenter.ui.viewmodel.TaskTablePageViewModel;
import com.vivo.usercenter.ui.widget.banner.Banner;
import com.vivo.usercenter.ui.widget.recyclerview.HorizontalRecyclerView;
import com.vivo.usercenter.utils.exposure.ExposureReportHelper;
import com.vivo.usercenter.utils.exposure.ExposureReportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 首页ViewModel
 */
public class HomeViewModel extends BaseViewModel
{
    private static final String TAG = "HomeViewModel";

    public MutableLiveData<Boolean> mNetErrorVisible = new MutableLiveData<>(false);

    /**
     * Value posted to mNetErrorLiveData by both failure callbacks in updateData.
     */
    public static final String NET_ERROR = "neterror";

    /**
     * Set to true in updateData as soon as a floor config response reports SUCCESS, whether it was
     * read from cache or the network; nothing in this class resets it.
     */
    public boolean mHasCacheData = false;

    /**
     * Maps a floor number to its real position, only for floors at list index 3 and later; cleared
     * and refilled by updateScrollPositionMap after every successful load.
     */
    protected Map<String, Integer> mScrollPositionMap = new HashMap<>();

    /**
     * One wrapper per floor, in the order getHomePageDataList returns them. Index i here must
     * equal adapter position i, because the bind hook and the exposure listeners look up data by
     * position.
     */
    public List<RecyclerItemWrapper<?>> mDataList = new ArrayList<>();

    /**
     * Adapter for the home list whose bind hook does per-floor setup, choosing the work by the
     * concrete binding class of the view holder.
     */
    public static BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> mAdapter = new BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder>()
    {
        // Nothing extra is done at creation time; all floor setup waits for bind, where the
        // position and its data are known.
        @Override
        public void onCreateViewHolderEnd(ViewGroup parent, int viewType, ViewDataBinding binding)
        {

        }

        @Override
        public void onBindViewHolderEnd(BaseDataBindingViewHolder holder, int position)
        {
            // At most one branch below runs for a binding; binding types not listed get no extra
            // setup.
            ViewDataBinding binding = holder.getBinding();
            View itemView = binding.getRoot();
            if (binding instanceof ItemTasksBinding)
            {
                // The view model is activity-scoped, so every task floor in the same activity
                // shares one instance. The item view's context must be a BaseActivity or the cast
                // throws.
                TaskTablePageViewModel vm = (TaskTablePageViewModel) ((BaseActivity) itemView.getContext()).getActivityScopeViewModel(TaskTablePageViewModel.class);

                Object dataSource = mDataList.get(position).getDataSource();

                // Floor name and report position are copied only for a TasksResponse source;
                // otherwise the shared view model keeps the values from an earlier bind.
                if (dataSource instanceof TasksResponse)
                {
                    TasksResponse response = (TasksResponse) dataSource;
                    vm.setFloorName(response.getName());
                    vm.setFloorReportPosition(response.getReportPosition());
                }

                ((ItemTasksBinding) binding).setPageContentViewModel(vm);
            }
            else if (binding instanceof ItemWelfareLimitBinding)
            {
                transferWelfareLimitReportParam(position);
            }
            else if (binding instanceof ItemNavigationBinding)
            {
                registerItemNavigationExposureListener((ItemNavigationBinding) binding);
            }
            else if (binding instanceof ItemWelfareCommonBinding)
            {
                transferWelfareCommonReportParams(position);
                registerWelfareCommonExposureListener((ItemWelfareCommonBinding) binding);
            }
            else if (binding instanceof ItemBannerBinding)
            {
                registerBannerExposureListener(position, (ItemBannerBinding) binding);
            }
            else if (binding instanceof ItemFeaturedActivitiesBinding)
            {
                registerFeaturedActivitiesExposureListener(position, (ItemFeaturedActivitiesBinding) binding);
            }
        }

        // Stamps every bean of a common welfare floor with the floor name, report position and its
        // 1-based slot as a string; for example the third bean gets "3". A null data list leaves
        // everything untouched, and rebinding rewrites the same values.
        private void transferWelfareCommonReportParams(int position)
        {
            Object dataSource = mDataList.get(position).getDataSource();
            if (dataSource instanceof WelfareCommonResponse)
            {
                WelfareCommonResponse response = (WelfareCommonResponse) dataSource;
                List<WelfareCommonResponse.WelfareDataBean> welfareCommonData = response.getData();
                if (welfareCommonData != null)
                {
                    for (int i = 0; i < welfareCommonData.size(); i++)
                    {
                        WelfareCommonResponse.WelfareDataBean dataBean = welfareCommonData.get(i);
                        dataBean.setFloorName(response.getName());
                        dataBean.setFloorReportPosition(response.getReportPosition());
                        int pos = i + 1;
                        dataBean.setPos(Integer.toString(pos));
                    }
                }
            }
        }

        // Stamps both lists of a limited welfare floor. Each list is numbered from 1 on its own,
        // so the first bean of either list gets "1". The topic name tells them apart: the ongoing
        // string for onExchanged and the about-to-start string for notOnExchanged. getData() must
        // not be null here.
        private void transferWelfareLimitReportParam(int position)
        {
            Object dataSource = mDataList.get(position).getDataSource();
            if (dataSource instanceof WelfareLimitResponse)
            {
                WelfareLimitResponse response = (WelfareLimitResponse) dataSource;
                List<WelfareCommonResponse.WelfareDataBean> onExchanged = response.getData().getOnExchanged();
                List<WelfareCommonResponse.WelfareDataBean> notOnExchanged = response.getData().getNotOnExchanged();
                // Strings come from the application context via BaseLib, so no item view context
                // is needed.
                Resources resources = BaseLib.getContext().getResources();

                if (onExchanged != null)
                {
                    for (int i = 0; i < onExchanged.size(); i++)
                    {
                        WelfareCommonResponse.WelfareDataBean dataBean = onExchanged.get(i);
                        dataBean.setFloorName(response.getName());
                        dataBean.setFloorReportPosition(response.getReportPosition());
                        int pos = i + 1;
                        dataBean.setPos(Integer.toString(pos));
                        dataBean.setTopicName(resources.getString(R.string.ongoing));
                    }
                }

                if (notOnExchanged != null)
                {
                    for (int i = 0; i < notOnExchanged.size(); i++)
                    {
                        WelfareCommonResponse.WelfareDataBean dataBean = notOnExchanged.get(i);
                        dataBean.setFloorName(response.getName());
                        dataBean.setFloorReportPosition(response.getReportPosition());
                        int pos = i + 1;
                        dataBean.setPos(Integer.toString(pos));
                        dataBean.setTopicName(resources.getString(R.string.about_to_start));
                    }
                }
            }
        }

        // Registers exposure listeners on the two banners of a featured-activities floor.
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child, which is what
        // getChildAt(0) is cast to. The data source is captured once at bind time and read later
        // in the callbacks.
        private void registerFeaturedActivitiesExposureListener(int position, ItemFeaturedActivitiesBinding binding)
        {
            Object source = mDataList.get(position).getDataSource();

            Banner banner = binding.itemFeaturedActivities;
            ExposureReportUtil.getInstance().registerExposureListener((RecyclerView) banner.getViewPager2().getChildAt(0), new ExposureReportHelper.ExposureListener()
            {
                @Override
                public void onItemViewVisible(boolean isVisible, int position)
                {
                    if (isVisible)
                    {
                        if (source instanceof FeaturedActivitiesResponse)
                        {
                            FeaturedActivitiesResponse response = (FeaturedActivitiesResponse) source;

                            List<FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean.ActivityFloorDetailVOListBean> list = response.getData().getQueriedActivitysVO().getActivityFloorDetailVOList();
                            // Visible indices outside the activity list are skipped. A visible
                            // index of 0 is reported as slot "1".
                            if (list != null && position < list.size())
                            {
                                FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean.ActivityFloorDetailVOListBean activityFloorDetailVOListBean = list.get(position);
                                new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_SHOW,
                                        activityFloorDetailVOListBean.getName(), null, response.getName(),
                                        response.getReportPosition(), null, Integer.toString(position + 1));
                            }
                        }
                    }
                }
            });

            Banner notificationBanner = binding.activitiesNotification;
            ExposureReportUtil.getInstance().registerExposureListener((RecyclerView) notificationBanner.getViewPager2().getChildAt(0), new ExposureReportHelper.ExposureListener()
            {
                @Override
                public void onItemViewVisible(boolean isVisible, int position)
                {
                    if (isVisible)
                    {
                        if (source instanceof FeaturedActivitiesResponse)
                        {
                            FeaturedActivitiesResponse response = (FeaturedActivitiesResponse) source;

                            List<FeaturedActivitiesResponse.DataBean.PointNoticeVOListBean> list = response.getData().getPointNoticeVOList();
                            if (list != null && position < list.size())
                            {
                                FeaturedActivitiesResponse.DataBean.PointNoticeVOListBean pointNoticeVOListBean = list.get(position);
                                // Notice items are always reported with slot "0", whatever index
                                // becomes visible.
                                new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_SHOW,
                                        pointNoticeVOListBean.getTitle(), null, response.getName(),
                                        response.getReportPosition(), null, Integer.toString(0));
                            }
                        }
                    }
                }
            });

        }

        // Reports the name of the banner entry at the visible page index under the banner-show
        // event, using the data source captured at bind time.
        private void registerBannerExposureListener(int position, ItemBannerBinding binding)
        {
            Object source = mDataList.get(position).getDataSource();
            Banner banner = binding.itemBanner;
            ViewPager2 viewPager2 = banner.getViewPager2();
            ExposureReportUtil.getInstance().registerExposureListener((RecyclerView) viewPager2.getChildAt(0), new ExposureReportHelper.ExposureListener()
            {
                @Override
                public void onItemViewVisible(boolean isVisible, int position)
                {
                    if (isVisible)
                    {
                        if (source instanceof BannerListResponse)
                        {
                            BannerListResponse bannerListResponse = (BannerListResponse) source;
                            BannerListResponse.DataBean dataBean = bannerListResponse.getData().get(position);
                            new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_BANNER_SHOW, dataBean.getName());
                        }
                    }
                }
            });
        }

        // Reads the welfare response from the binding when the callback fires, not when it is
        // registered, so it reports whatever data is bound at that moment. The event carries the
        // item name, its received-status text, the floor name, the report position and the 1-based
        // slot.
        private void registerWelfareCommonExposureListener(ItemWelfareCommonBinding binding)
        {
            RecyclerView welfareRecycler = binding.welfareCommonRecycler;
            ExposureReportUtil.getInstance().registerExposureListener(welfareRecycler, new ExposureReportHelper.ExposureListener()
            {
                @Override
                public void onItemViewVisible(boolean isVisible, int position)
                {
                    if (isVisible)
                    {
                        WelfareCommonResponse welfareCommonResponse = binding.getWelfareResponse();
                        WelfareCommonResponse.WelfareDataBean dataBean = welfareCommonResponse.getData().get(position);
                        new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_SHOW, dataBean.getName(),
                                dataBean.getReceivedStatusText(), welfareCommonResponse.getName(),
                                welfareCommonResponse.getReportPosition(), null, Integer.toString(position + 1));
                    }
                }
            });
        }

        // One ReportHelper is created per listener and reused for every visible navigation item. A
        // null navigation list or null data list on the binding means nothing is reported.
        private void registerItemNavigationExposureListener(ItemNavigationBinding binding)
        {
            HorizontalRecyclerView navigationRecyclerView = binding.itemNavigation;

            ExposureReportUtil.getInstance().registerExposureListener(navigationRecyclerView, new ExposureReportHelper.ExposureListener()
            {
                private final ReportHelper mReportHelper = new ReportHelper();

                @Override
                public void onItemViewVisible(boolean isVisible, int position)
                {
                    if (isVisible)
                    {
                        NavigationListResponse navigationList = binding.getNavigationList();
                        if (navigationList != null)
                        {
                            List<NavigationListResponse.DataBean> navigationData = navigationList.getData();
                            if (navigationData != null)
                            {
                                String name = navigationData.get(position).getName();
                                mReportHelper.reportTraceData(ReportConstants.NAVIGATION_ITEM_SHOW, name);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Starts false and is posted true after each successful page load; postValue lets the callback
     * set it from any thread.
     */
    public MutableLiveData<Boolean> mIsLoadComplete = new MutableLiveData<>(false);

    /**
     * Receives NET_ERROR when either the floor config request or the page data request fails.
     */
    public MutableLiveData<String> mNetErrorLiveData = new MutableLiveData<>();

    private ExposureReportHelper.ExposureListener mExposureListener;

    /**
     * Creates the whole-list exposure listener once and returns the same instance afterwards. For
     * each visible position it sends floor-level exposure only for home floors that are not the
     * user info card, navigation, banner or one of the two placeholders. Navigation and banner
     * floors report their items through the listeners registered at bind time.
     */
    public ExposureReportHelper.ExposureListener getExposureListener()
    {
        if (mExposureListener == null)
        {

            mExposureListener = new ExposureReportHelper.ExposureListener()
            {
                @Override
                public void onItemViewVisible(boolean isVisible, int position)
                {
                    if (isVisible)
                    {
                        Object dataSource = mDataList.get(position).getDataSource();
                        if ((dataSource instanceof BaseHomeFloorResponse)
                                && (!(dataSource instanceof UserInfoCardResponse))
                                && (!(dataSource instanceof NavigationListResponse))
                                && (!(dataSource instanceof BannerListResponse))
                                && (!(dataSource instanceof UserNotLoggedInPlaceHolder))
                                && (!(dataSource instanceof BottomPlaceHolder)))
                        {
                            reportExposure((BaseHomeFloorResponse) dataSource);
                        }
                    }
                }
            };
        }
        return mExposureListener;
    }

    /**
     * Always sends one floor-show event with the floor name and report position, then item events
     * for two floor types. For an area card, every banner of the first data entry is reported with
     * slots "1", "2" and so on, so getData() must hold at least one entry. A store floor sends one
     * item event that uses the floor name as both item and floor name, with slot "1".
     */
    private void reportExposure(BaseHomeFloorResponse dataSource)
    {
        new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_SHOW,
                null, null, dataSource.getName(), dataSource.getReportPosition(), null,
                null);

        if (dataSource instanceof AreaCardResponse)
        {
            AreaCardResponse areaCardResponse = (AreaCardResponse) dataSource;
            String floorName = areaCardResponse.getName();

            ReportHelper reportHelper = new ReportHelper();
            List<AreaCardResponse.DataBean.BannerVOListBean> bannerVOList = areaCardResponse.getData().get(0).getBannerVOList();
            for (int i = 0; i < bannerVOList.size(); i++)
            {
                AreaCardResponse.DataBean.BannerVOListBean bannerVOListBean = bannerVOList.get(i);
                reportHelper.reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_SHOW,
                        bannerVOListBean.getName(), null, floorName,
                        areaCardResponse.getReportPosition(), null, Integer.toString(i + 1));
            }
        }
        else if (dataSource instanceof StoreResponse)
        {
            StoreResponse storeResponse = (StoreResponse) dataSource;
            String floorName = storeResponse.getName();
            ReportHelper reportHelper = new ReportHelper();
            reportHelper.reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_SHOW,
                    floorName, null, floorName, storeResponse.getReportPosition(), null,
                    Integer.toString(1));

        }
    }

    /**
     * Ensures that only the first network load is timed.
     */
    private boolean mFirstLoadFromNet = true;

    /**
     * Runs a two-step load: floor config first, then the floor data listed by that config, both
     * using the same readCache flag. The start time stays 0 unless this is the first call that
     * skips the cache. For example, updateData(true) followed by updateData(false) times only the
     * second call, and any later network call is not timed.
     */
    public void updateData(boolean readCache)
    {
        long startTime = 0L;
        if (!readCache && mFirstLoadFromNet)
        {
            mFirstLoadFromNet = false;
            startTime = System.currentTimeMillis();
        }
        // Copied into a final local so the nested observer can read it.
        final long finalStartTime = startTime;
        Repository repository = Repository.getInstance();

        repository.getFloorConfig(new RepositoryObserver<FloorSequenceConfigResponse>()
        {
            @Override
            public void next(FloorSequenceConfigResponse floorSequenceConfigResponse)
            {
                // A config response without SUCCESS does nothing: no error is posted, the list is
                // unchanged and load-complete is not posted.
                if (floorSequenceConfigResponse.getCode() == ResponseCode.SUCCESS)
                {
                    // Set before the page data arrives, so it is already true even if the next
                    // request fails.
                    mHasCacheData = true;
                    repository.getHomePageDataList(
                        new RepositoryObserver<List<BaseHomeFloorResponse>>()
                        {
                            @Override
                            public void next(List<BaseHomeFloorResponse> baseHomeFloorResponses)
                            {
                                // 用来统计首页数据加载的耗时时间
                                if (0L != finalStartTime)
                                {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("duration", Long.toString(System.currentTimeMillis() - finalStartTime));
                                    new ReportHelper().reportTraceData(ReportConstants.HOME_DATA_LOAD_DURATION, params);
                                }

                                // A null result keeps the previous list on screen and does not
                                // post load-complete.
                                if (baseHomeFloorResponses == null)
                                {
                                    return;
                                }

                                // The list is cleared and rebuilt rather than merged, so floors
                                // missing from the new result disappear.
                                mDataList.clear();
                                // 初始化RecyclerItemWrapperFactory
                                RecyclerItemWrapperFactory factory = new RecyclerItemWrapperFactory(HomeTypeFactory.getInstance());
                                for (BaseHomeFloorResponse response : baseHomeFloorResponses)
                                {
                                    RecyclerItemWrapper<BaseHomeFloorResponse> wrapper = factory.create(response);
                                    mDataList.add(wrapper);
                                }

                                // The adapter is notified only after the list is fully rebuilt, so
                                // it never sees a partial list.
                                mAdapter.notifyDataSetChanged();

                                // Must run after the rebuild because it reads mDataList.
                                updateScrollPositionMap();

                                mIsLoadComplete.postValue(true);

                            }

                            @Override
                            public void error(Throwable e)
                            {
                                mNetErrorLiveData.postValue(NET_ERROR);
                                VLog.d(TAG, "getHomePageDataList failed , reason is : " + e.getMessage());

                            }
                        }, floorSequenceConfigResponse.getData().getFloorConfigureItemBOList(),
                        readCache
                    );
                }
            }

            @Override
            public void error(Throwable e)
            {
                mNetErrorLiveData.postValue(NET_ERROR);
                VLog.i(TAG, "getFloorConfig failed , reason is : " + e.getMessage());
            }
        }, readCache);
    }


    /**
     * Rebuilds the floor-to-position map from the current list, skipping indices 0 to 2. With five
     * floors, only indices 3 and 4 are added, keyed by their floor numbers. If a floor number
     * repeats, the later entry overwrites the earlier one. Every data source from index 3 on must
     * be a BaseHomeFloorResponse for the cast to succeed.
     */
    private void updateScrollPositionMap()
    {
        List<RecyclerItemWrapper<?>> dataList = mDataList;
        Map<String, Integer> scrollPositionMap = mScrollPositionMap;
        scrollPositionMap.clear();

        for (int i = 0; i < dataList.size(); i++)
        {
            if (i > 2)
            {
                RecyclerItemWrapper<?> wrapper = dataList.get(i);

                BaseHomeFloorResponse response = (BaseHomeFloorResponse) wrapper.getDataSource();
                scrollPositionMap.put(response.getFloorNo(), response.getRealPosition());
            }
        }
    }
}
