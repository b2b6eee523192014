/*
 * Turns each home-page floor object into a view type and a set of binding variables. type()
 * returns the floor's layout resource id. initBindingParams() fills a SparseArray keyed by BR id
 * with that layout's variables, checking the same classes in the same order. Nested lists are
 * wrapped with this same factory, so their items get types and variables from it as well. A single
 * lazily created instance holds one check-in background LiveData that every user card binds to.
 * Click handlers send a trace report through ReportHelper and then open a URL through
 * DeepLinkHelper.
 */
package com.vivo.usercenter.factory;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.vivo.ic.BaseLib;
import com.vivo.usercenter.App;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.AbsTypeFactory;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapperFactory;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.global.UserInfoGlobalViewModel;
import com.vivo.usercenter.help.DeepLinkHelper;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.model.AreaCardResponse;
import com.vivo.usercenter.model.BannerListResponse;
import com.vivo.usercenter.model.BottomPlaceHolder;
import com.vivo.usercenter.model.FeaturedActivitiesResponse;
import com.vivo.usercenter.model.NavigationListResponse;
import com.vivo.usercenter.model.StoreResponse;
import com.vivo.usercenter.model.TasksResponse;
import com.vivo.usercenter.model.UserInfoCardResponse;
import com.vivo.usercenter.model.UserNotLoggedInPlaceHolder;
import com.vivo.usercenter.model.WelfareCommonResponse;
import com.vivo.usercenter.model.WelfareLimitResponse;
import com.vivo.usercenter.ui.bindingadpater.CommonBindingAdapter;
import com.vivo.usercenter.ui.common.dialog.TaskDetailDialogFragment;
import com.vivo.usercenter.ui.widget.banner.BannerAdapter;
import com.vivo.usercenter.ui.widget.banner.BannerViewHolder;
import com.vivo.usercenter.ui.widget.recyclerview.HorizontalAdapter;
import com.vivo.usercenter.ui.widget.tablepage.PageWrapper;
import com.vivo.usercenter.ui.widget.tablepage.TableDataWrapper;
import com.vivo.usercenter.ui.widget.tablepage.TablePageAdapter;
import com.vivo.usercenter.ui.widget.tablepage.doubletable.DoubleTablePageAdapter;
import com.vivo.usercenter.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页楼层的类型工厂：每种楼层数据对应的布局（即 view type）和该布局的绑定变量（BR id）
 */
public class HomeTypeFactory extends AbsTypeFactory {
    /**
     * Each view type is the layout resource id itself, so type and layout are one value.
     */
    public static final int TYPE_USER_INFO_CARD = R.layout.item_user_info_card;
    public static final int TYPE_USER_NOT_LOGGED_IN = R.layout.item_user_not_logged_in;
    public static final int TYPE_NAVIGATION = R.layout.item_navigation;
    public static final int TYPE_NAVIGATION_ITEM = R.layout.item_navigation_item;
    public static final int TYPE_BANNER = R.layout.item_banner;
    public static final int TYPE_FEATURED_ACTIVITIES = R.layout.item_featured_activities;
    public static final int TYPE_STORE = R.layout.item_store;
    public static final int TYPE_TASKS = R.layout.item_tasks;
    public static final int TYPE_TASKS_PAGE_ITEM = R.layout.item_tasks_page_item;
    public static final int TYPE_AREA_CARD = R.layout.item_area_card;
    public static final int TYPE_WELFARE_COMMON = R.layout.item_welfare_common;
    public static final int TYPE_WELFARE_ITEM = R.layout.item_welfare_item;
    public static final int TYPE_WELFARE_LIMIT = R.layout.item_welfare_limit;
    public static final int TYPE_BOTTOM_LOGO = R.layout.item_bottom_logo;

    /**
     * 签到区背景，随用户卡片的颜色模式变化
     */
    private final MutableLiveData<Drawable> mCheckInBackground = new MutableLiveData<>();

    private HomeTypeFactory() {
    }

    private static class SingleTonHolder {
        /**
         * The holder class is initialised on the first getInstance call, and the JVM's class
         * initialisation builds INSTANCE exactly once, even with concurrent callers.
         */
        private static final HomeTypeFactory INSTANCE = new HomeTypeFactory();
    }

    public static HomeTypeFactory getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    @Override
    public int type(Object dataSource) {
        if (dataSource instanceof UserInfoCardResponse) {
            return TYPE_USER_INFO_CARD;
        } else if (dataSource instanceof UserNotLoggedInPlaceHolder) {
            return TYPE_USER_NOT_LOGGED_IN;
        } else if (dataSource instanceof NavigationListResponse) {
            return TYPE_NAVIGATION;
        } else if (dataSource instanceof NavigationListResponse.DataBean) {
            return TYPE_NAVIGATION_ITEM;
        } else if (dataSource instanceof BannerListResponse) {
            return TYPE_BANNER;
        } else if (dataSource instanceof FeaturedActivitiesResponse) {
            return TYPE_FEATURED_ACTIVITIES;
        } else if (dataSource instanceof StoreResponse) {
            return TYPE_STORE;
        } else if (dataSource instanceof TasksResponse) {
            return TYPE_TASKS;
        } else if (dataSource instanceof TasksResponse.DataBean.TaskListBean.TaskBean) {
            return TYPE_TASKS_PAGE_ITEM;
        } else if (dataSource instanceof AreaCardResponse) {
            return TYPE_AREA_CARD;
        } else if (dataSource instanceof WelfareCommonResponse) {
            return TYPE_WELFARE_COMMON;
        } else if (dataSource instanceof WelfareCommonResponse.WelfareDataBean) {
            return TYPE_WELFARE_ITEM;
        } else if (dataSource instanceof WelfareLimitResponse) {
            return TYPE_WELFARE_LIMIT;
        } else if (dataSource instanceof BottomPlaceHolder) {
            return TYPE_BOTTOM_LOGO;
        }
        // Any other object gets 0, which matches no layout.
        return 0;
    }

    @Override
    public SparseArray<Object> initBindingParams(Object dataSource) {
        // A new array on each call; an unrecognised object yields an empty one.
        SparseArray<Object> params = new SparseArray<>();
        if (dataSource instanceof UserInfoCardResponse) {
            initUserInfoCardParams(params, (UserInfoCardResponse) dataSource);
        } else if (dataSource instanceof NavigationListResponse) {
            params.put(BR.navigationList, dataSource);
            // Each call creates a new adapter, so rebinding a floor never shares an adapter with
            // another floor.
            params.put(BR.adapter, new HorizontalAdapter());
        } else if (dataSource instanceof NavigationListResponse.DataBean) {
            params.put(BR.navigationItem, dataSource);
        } else if (dataSource instanceof BannerListResponse) {
            params.put(BR.bannerAdapter, new HomeBannerAdapter(((BannerListResponse) dataSource).getData()));
        } else if (dataSource instanceof FeaturedActivitiesResponse) {
            initFeaturedActivitiesParams(params, (FeaturedActivitiesResponse) dataSource);
        } else if (dataSource instanceof StoreResponse) {
            params.put(BR.store, dataSource);
        } else if (dataSource instanceof TasksResponse) {
            initTasksParams(params, (TasksResponse) dataSource);
        } else if (dataSource instanceof TasksResponse.DataBean.TaskListBean.TaskBean) {
            TasksResponse.DataBean.TaskListBean.TaskBean taskBean = (TasksResponse.DataBean.TaskListBean.TaskBean) dataSource;
            params.put(BR.taskBean, taskBean);
            // 点击任务打开任务详情弹窗
            params.put(BR.taskItemClickListener, (View.OnClickListener) v -> new TaskDetailDialogFragment(taskBean)
                    .show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), TaskDetailDialogFragment.TAG));
        } else if (dataSource instanceof AreaCardResponse) {
            initAreaCardParams(params, (AreaCardResponse) dataSource);
        } else if (dataSource instanceof WelfareCommonResponse) {
            params.put(BR.welfareResponse, dataSource);
            // Both hooks are empty, so the welfare list adapter adds nothing to the base adapter's
            // binding.
            params.put(BR.adapter, new BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder>() {
                @Override
                public void onCreateViewHolderEnd(@NonNull ViewGroup parent, int viewType, ViewDataBinding binding) {
                }

                @Override
                public void onBindViewHolderEnd(@NonNull BaseDataBindingViewHolder holder, int position) {
                }
            });
        } else if (dataSource instanceof WelfareCommonResponse.WelfareDataBean) {
            WelfareCommonResponse.WelfareDataBean welfare = (WelfareCommonResponse.WelfareDataBean) dataSource;
            params.put(BR.welfare, welfare);
            // 福利按钮：上报点击后打开领取链接
            params.put(BR.clickListener, (View.OnClickListener) v -> {
                new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK, welfare.getName(),
                        welfare.getReceivedStatusText(), welfare.getFloorName(), welfare.getFloorReportPosition(),
                        welfare.getTopicName(), welfare.getPos());
                // Welfare links carry no package name and app version 0; an empty receive URL
                // skips the jump but not the report above.
                jumpToUrl(v, welfare.getReceiveUrl(), null, 0);
            });
        } else if (dataSource instanceof WelfareLimitResponse) {
            WelfareLimitResponse response = (WelfareLimitResponse) dataSource;
            DoubleTablePageAdapter adapter = new DoubleTablePageAdapter();
            // Passing this as the factory makes each welfare bean type itself as
            // TYPE_WELFARE_ITEM. It assumes getData() is non-null.
            adapter.setPageFirstDataList(RecyclerItemWrapperFactory.translateOf(response.getData().getOnExchanged(), this));
            adapter.setPageSecondDataList(RecyclerItemWrapperFactory.translateOf(response.getData().getNotOnExchanged(), this));
            params.put(BR.doubleTablePageAdapter, adapter);
            params.put(BR.titleUrl, response.getTitleImgUrl());
            params.put(BR.jumpUrl, response.getJumpUrl());
        }
        // The two placeholders bind no variables.
        return params;
    }

    /**
     * 用户卡片绑定全局的用户信息 LiveData，并用本次返回的数据更新它们
     */
    private void initUserInfoCardParams(SparseArray<Object> params, UserInfoCardResponse response) {
        // The view model is app-scoped, so these setValue calls reach every observer in the app.
        // LiveData.setValue also requires the main thread.
        UserInfoGlobalViewModel userInfo = App.getInstance().getAppScopeViewModel(UserInfoGlobalViewModel.class);
        userInfo.getUserInfoData().setValue(response.getData());
        userInfo.getUserAchievement().setValue(response.getUserAchievement());
        userInfo.getMemberHeader().setValue(response.getMemberHeader());
        UserInfoCardResponse.DataBean data = response.getData();
        // Any mode other than "dark", or a null data object, gives the light colour; calling
        // equals on the literal avoids a null colour mode.
        boolean darkMode = data != null && "dark".equals(data.getColorMode());
        // 与卡片文字同色的半透明胶囊背景
        GradientDrawable checkInBackground = new GradientDrawable();
        // 16 dp converted to pixels, for example density 3.0 gives a 48 px corner radius.
        checkInBackground.setCornerRadius(BaseLib.getContext().getResources().getDisplayMetrics().density * 16);
        // Alpha 0x33 is 51 of 255, about 20% opacity over the mode's text colour.
        checkInBackground.setColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(BaseLib.getContext(),
                darkMode ? R.color.user_info_dark_color : R.color.user_info_light_color), 0x33));
        mCheckInBackground.setValue(checkInBackground);
        // The LiveData objects are bound, not their values, so the card updates when other code
        // sets new values.
        params.put(BR.userInfo, userInfo.getUserInfoData());
        params.put(BR.userAchievement, userInfo.getUserAchievement());
        params.put(BR.memberHeader, userInfo.getMemberHeader());
        params.put(BR.checkInBackground, mCheckInBackground);
        // 背景墙点击进入个人装扮页的背景页
        params.put(BR.backgroundClick, (View.OnClickListener) v -> DeepLinkHelper.dpLinkToDressUpPage(v.getContext(),
                DeepLinkHelper.Urls.PARAM_PERSONAL_DRESS_UP_BACKGROUND_TYPE));
    }

    /**
     * 精选活动：活动轮播与通知轮播，列表为空时不设置适配器（对应轮播隐藏）
     */
    private void initFeaturedActivitiesParams(SparseArray<Object> params, FeaturedActivitiesResponse response) {
        // getData() is assumed non-null; only the nested activity object may be missing.
        FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean queriedActivitysVO = response.getData().getQueriedActivitysVO();
        List<FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean.ActivityFloorDetailVOListBean> activities =
                queriedActivitysVO != null ? queriedActivitysVO.getActivityFloorDetailVOList() : null;
        // With a null or empty list the key is never put, so the layout sees no activities adapter
        // for that variable.
        if (activities != null && activities.size() > 0) {
            ActivitiesBannerAdapter activitiesAdapter = new ActivitiesBannerAdapter(activities);
            activitiesAdapter.setFloorName(response.getName());
            activitiesAdapter.setFloorPosition(response.getReportPosition());
            params.put(BR.activitiesAdapter, activitiesAdapter);
        }
        List<FeaturedActivitiesResponse.DataBean.PointNoticeVOListBean> notices = response.getData().getPointNoticeVOList();
        if (notices != null && notices.size() > 0) {
            NotificationBannerAdapter notificationAdapter = new NotificationBannerAdapter(notices);
            notificationAdapter.setFloorName(response.getName());
            notificationAdapter.setFloorPosition(response.getReportPosition());
            params.put(BR.notificationAdapter, notificationAdapter);
        }
        params.put(BR.titleUrl, response.getTitleImgUrl());
        params.put(BR.jumpUrl, response.getJumpUrl());
    }

    /**
     * 任务楼层：每个主题一个标签和一个分页，分页的数据与主题按位置对应（缺少时为空页）
     */
    private void initTasksParams(SparseArray<Object> params, TasksResponse response) {
        List<TasksResponse.DataBean.TaskTopicsBean> topics = response.getData().getTaskTopics();
        List<TasksResponse.DataBean.TaskListBean> taskLists = response.getData().getTaskList();
        List<TableDataWrapper<TasksResponse.DataBean.TaskTopicsBean>> titleList = new ArrayList<>();
        List<PageWrapper<TasksResponse.DataBean.TaskListBean>> pageList = new ArrayList<>();
        // Titles follow the topics list; if there are fewer task lists, the extra pages get null
        // data. For example, 3 topics and 2 lists give a third page with null; lists beyond the
        // topic count are dropped.
        for (int i = 0; i < topics.size(); i++) {
            titleList.add(new TableDataWrapper<>(topics.get(i)));
            PageWrapper<TasksResponse.DataBean.TaskListBean> page =
                    new PageWrapper<>(i < taskLists.size() ? taskLists.get(i) : null, R.layout.item_tasks_page);
            page.setPositionVariableId(BR.position);
            pageList.add(page);
        }
        TablePageAdapter<TasksResponse.DataBean.TaskListBean, TablePageAdapter.PageContentViewHolder, TasksResponse.DataBean.TaskTopicsBean> adapter =
                new TablePageAdapter<>(new TablePageAdapter.AdapterCallback<TablePageAdapter.PageContentViewHolder>() {
                    @Override
                    public TablePageAdapter.PageContentViewHolder createViewHolder(@NonNull View view) {
                        return new TablePageAdapter.PageContentViewHolder(view);
                    }

                    @Override
                    public int getViewModelVariableId() {
                        return BR.pageContentViewModel;
                    }
                });
        // The pages are bound through data binding, using the variable id the callback returns.
        adapter.setDataBinding(true);
        // 领取积分后（任务详情弹窗发出）刷新对应分页
        adapter.setPageDataSetChanged(LiveDataBus.getInstance().with("taskPageUpdate", Integer.class));
        params.put(BR.titleList, titleList);
        params.put(BR.tasksList, pageList);
        params.put(BR.tablePageAdapter, adapter);
        params.put(BR.titleUrl, response.getTitleImgUrl());
        params.put(BR.jumpUrl, response.getJumpUrl());
    }

    /**
     * 专区卡片：position 1、2、3 分别为左小卡、右小卡、大卡
     */
    private void initAreaCardParams(SparseArray<Object> params, AreaCardResponse response) {
        // Only the first data element is read, so an empty data list throws. Cards at other
        // positions are ignored, and a repeated position replaces the earlier card because
        // SparseArray.put overwrites.
        for (AreaCardResponse.DataBean.BannerVOListBean card : response.getData().get(0).getBannerVOList()) {
            if (card.getPosition() == 1) {
                params.put(BR.smallLeft, card);
            } else if (card.getPosition() == 2) {
                params.put(BR.smallRight, card);
            } else if (card.getPosition() == 3) {
                params.put(BR.big, card);
            }
        }
        params.put(BR.titleUrl, response.getTitleImgUrl());
        params.put(BR.jumpUrl, response.getJumpUrl());
        params.put(BR.floorName, response.getName());
        params.put(BR.floorPosition, response.getReportPosition());
    }

    private static void jumpToUrl(View view, String url, String packageName, int appVersion) {
        // A null or empty URL does nothing. The view's context must be an Activity for the cast.
        if (!TextUtils.isEmpty(url)) {
            DeepLinkHelper.jumpToUrl((Activity) view.getContext(), url, null, packageName, appVersion);
        }
    }

    /**
     * 首页轮播图
     */
    private static class HomeBannerAdapter extends BannerAdapter<BannerListResponse.DataBean> {
        HomeBannerAdapter(List<BannerListResponse.DataBean> dataList) {
            super(dataList);
        }

        @Override
        public void loadWithUrl(ImageView imageView, String url) {
            CommonBindingAdapter.bindUrl(imageView, url, null);
        }

        @Override
        public void onItemClick(View view, int pos, BannerListResponse.DataBean bannerBean) {
            new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_BANNER_CLICK, bannerBean.getName());
            // Banners are the only items here that pass a target package and app version to the
            // jump.
            jumpToUrl(view, bannerBean.getJumpUrl(), bannerBean.getLinkAppPkg(), bannerBean.getAppVersion());
        }
    }

    /**
     * 精选活动轮播
     */
    private static class ActivitiesBannerAdapter
            extends BannerAdapter<FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean.ActivityFloorDetailVOListBean> {
        ActivitiesBannerAdapter(List<FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean.ActivityFloorDetailVOListBean> dataList) {
            super(dataList);
        }

        @Override
        public void loadWithUrl(ImageView imageView, String url) {
            CommonBindingAdapter.bindUrl(imageView, url, null);
        }

        @Override
        public void onItemClick(View view, int pos,
                                FeaturedActivitiesResponse.DataBean.QueriedActivitysVOBean.ActivityFloorDetailVOListBean bannerBean) {
            new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK, bannerBean.getName(),
                    null, getFloorName(), getFloorPosition(), null, Integer.toString(pos + 1));
            // Without a detail object there is no URL, so the click only reports.
            if (bannerBean.getOrdinaryActivityDetailBO() != null) {
                jumpToUrl(view, bannerBean.getOrdinaryActivityDetailBO().getJumpUrl(), null, 0);
            }
        }
    }

    /**
     * 积分通知轮播：图标加标题
     */
    private static class NotificationBannerAdapter extends BannerAdapter<FeaturedActivitiesResponse.DataBean.PointNoticeVOListBean> {
        NotificationBannerAdapter(List<FeaturedActivitiesResponse.DataBean.PointNoticeVOListBean> dataList) {
            super(dataList);
            // Notification mode without indicators; onBindViewHolder below fills the summary text
            // this mode shows.
            setShowMode(NOTIFICATION_MODE);
            setIndicatorMode(NO_INDICATORS);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Runs after the base bind, so the title is set on top of whatever the base class
            // bound.
            holder.getBinding().notificationSummary.setText(mDataList.get(position).getTitle());
        }

        @Override
        public void loadWithUrl(ImageView imageView, String url) {
            CommonBindingAdapter.bindUrl(imageView, url, null);
        }

        @Override
        public void onItemClick(View view, int pos, FeaturedActivitiesResponse.DataBean.PointNoticeVOListBean bannerBean) {
            new ReportHelper().reportTraceData(ReportConstants.HOME_PAGE_FLOOR_CONTENT_CLICK, bannerBean.getTitle(),
                    null, getFloorName(), getFloorPosition(), null, Integer.toString(0));
            jumpToUrl(view, bannerBean.getJumpUrl(), null, 0);
        }
    }
}
