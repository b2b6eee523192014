/*
 * Shows the home page's recycler view, which is filled by an activity-scoped HomeViewModel, and
 * reacts to that model's LiveData. onCreate records the start time and registers observers, so
 * mHomeViewModel must already be assigned when super.onCreate returns. Each resume refreshes data
 * through updateData. When the view is built, it reports how long loading took, ties the title bar
 * to scrolling and reports item exposure. Two observers together scroll to a floor sequence number
 * taken from the "anchor" bus once loading is complete. A third shows a network-specific error
 * layout, but only when the model holds no cached data.
 */
package com.vivo.usercenter.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ic.VLog;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.global.AppInfoAppViewModel;
import com.vivo.usercenter.architecture.ui.page.BaseFragment;
import com.vivo.usercenter.architecture.ui.page.DataBindingConfig;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.databinding.FragmentHomeBinding;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.ui.setting.SettingViewModel;
import com.vivo.usercenter.ui.widget.titlebar.CommonTitleBar;
import com.vivo.usercenter.ui.widget.titlebar.TitleBarTransHelper;
import com.vivo.usercenter.ui.widget.webview.WebViewWrapper;
import com.vivo.usercenter.utils.DisplayUtil;
import com.vivo.usercenter.utils.LiveDataBus;
import com.vivo.usercenter.utils.NetInfoUtil;
import com.vivo.usercenter.utils.RxTimerUtil;
import com.vivo.usercenter.utils.TopSmoothScroller;
import com.vivo.usercenter.utils.exposure.ExposureReportUtil;

import java.util.HashMap;

/**
 * 我的界面
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    private static final String TAG = "HomeFragment";
    private HomeViewModel mHomeViewModel;
    private SettingViewModel mSettingGlobalViewModel;
    private TopSmoothScroller mScroller;
    private final RxTimerUtil mRxTimerUtil = new RxTimerUtil();
    /**
     * Stays true until the first onResume, so the extra updateData(true) call runs once per
     * fragment instance.
     */
    private boolean mFirstIn = true;
    /**
     * Set in onCreate and subtracted in reportMyVivoLoadComplete. For example, onCreate at 1000 ms
     * and view end at 1350 ms give a reported duration of "350".
     */
    private long mStartLoadTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartLoadTime = System.currentTimeMillis();
        initObservers();
    }

    @Override
    protected void initViewModel() {
        DisplayUtil.getRealScreenRelatedInformation(requireActivity());
        DisplayUtil.getScreenRelatedInformation(requireActivity());

        // Both models are scoped to the activity, so other fragments in the same activity share
        // their state.
        mHomeViewModel = getActivityScopeViewModel(HomeViewModel.class);
        mSettingGlobalViewModel = getActivityScopeViewModel(SettingViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_home, BR.homeViewModel
            , mHomeViewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().titleBar.setStatusBarMode(CommonTitleBar.STATUS_BAR_MODE_DARK);
        if (mFirstIn) {
            mFirstIn = false;
            // The first resume calls updateData(true) and then updateData(false), in that order.
            // Later resumes call only updateData(false).
            mHomeViewModel.updateData(true);
            mHomeViewModel.updateData(false);
        } else {
            mHomeViewModel.updateData(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreateViewEnd() {
        super.onCreateViewEnd();
        reportMyVivoLoadComplete();
        // Links the recycler view's scroll offset to the title bar through the helper.
        TitleBarTransHelper helper = new TitleBarTransHelper(getBinding().recyclerViewHome, getBinding().titleBar);
        helper.bindScrollChange();
        RecyclerView recyclerViewHome = getBinding().recyclerViewHome;
        ExposureReportUtil.getInstance().registerExposureListener(recyclerViewHome,
            mHomeViewModel.getExposureListener());
        recyclerViewHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView,
                int dx, int dy) {
                super.onScrolled(recyclerView, dx,
                    dy);
                // Called on every scroll so that items which become visible after the first layout
                // are passed to the exposure listener too.
                ExposureReportUtil.getInstance().handleAllCurrentVisibleItems();
            }
        });
    }

    /**
     * 显示网络错误页面
     */
    private void handleNetError() {
        int netStatus = NetInfoUtil.currentNetworkStatus();
        int target;
        // Each failure status selects its own error layout; any other value uses the default
        // layout.
        switch (netStatus) {
            case NetInfoUtil.MOBILE_NETWORK_ABNORMAL:
                target = R.layout.net_error_abnormal;
                break;
            case NetInfoUtil.WIFI_NOT_AUTHENTICATED:
                target = R.layout.net_error_wifi_unauthenticated;
                break;
            case NetInfoUtil.WIFI_UNAVAILABLE:
                target = R.layout.net_error_wifi_unavailable;
                break;
            case NetInfoUtil.WIFI_NOT_CONNECTED:
                target = R.layout.net_error_wifi_not_conected;
                break;
            default:
                target = R.layout.net_error_default;
                break;
        }
        // Inflated with no parent and not attached, so the layout params are supplied when the
        // view is added below.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
            target,
            null,
            false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(BR.presenter, new WebViewWrapper.Presenter() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Any id other than the set-network button, including the retry button, retries
                // the load.
                if (id == R.id.net_error_btn_retry) {
                    retryAfterNetError();
                } else if (id == R.id.net_error_btn_set_network) {
                    Intent wifiSettingsIntent = new Intent();
                    wifiSettingsIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                } else {
                    retryAfterNetError();
                }
            }

            private void retryAfterNetError() {
                // Hides the error overlay before reloading. postValue delivers the change on the
                // main thread.
                mHomeViewModel.mNetErrorVisible.postValue(false);
                mHomeViewModel.updateData(false);
            }
        });
        ConstraintLayout netErrorContainer = getBinding().netErrorContainer;
        // Clears any earlier error layout so that repeated errors never stack views in the
        // container.
        netErrorContainer.removeAllViews();
        netErrorContainer.addView(binding.getRoot()
            , new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT));
        // The container is filled first and only then made visible through the model flag.
        mHomeViewModel.mNetErrorVisible.postValue(true);

    }

    private void initObservers() {
        MutableLiveData<String> anchorPositionLiveData = LiveDataBus.getInstance().with("anchor", String.class);
        MutableLiveData<Boolean> isLoadCompleteLiveData = mHomeViewModel.mIsLoadComplete;
        // Handles an anchor that arrived before loading finished. When loading completes, any
        // pending anchor value is used to scroll.
        isLoadCompleteLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loadCompleted) {
                if (loadCompleted) {
                    String anchor = anchorPositionLiveData.getValue();
                    if (anchor != null) {
                        scrollToPosition(anchor);
                    }
                }
            }
        });
        mHomeViewModel.mNetErrorLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String netError) {
                // A null value, any other string, or an error while cached data exists is ignored.
                if ("neterror".equals(netError) && !mHomeViewModel.mHasCacheData) {
                    // 没有缓存数据时才显示网络错误
                    handleNetError();
                    // Resets the value so the same "neterror" is not handled again when LiveData
                    // redelivers its latest value to a reactivated observer.
                    mHomeViewModel.mNetErrorLiveData.postValue(null);

                }
            }
        });
        // Handles an anchor that arrives after loading finished. A null load state means loading
        // has not reported yet, and the load-complete observer covers that case later.
        anchorPositionLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String floorSeqNo) {
                VLog.d(TAG, "scroll to floorSeqNo " + floorSeqNo);
                Boolean loadComplete = isLoadCompleteLiveData.getValue();
                if (loadComplete == null || floorSeqNo == null) {
                    return;
                }
                if (loadComplete) {
                    scrollToPosition(floorSeqNo);
                }
            }
        });
    }

    private void scrollToPosition(String floorSeqNo) {
        // Clears the "anchor" bus entry before the delayed scroll is scheduled.
        LiveDataBus.getInstance().with("anchor", Integer.class).setValue(null);
        RxTimerUtil rxTimerUtil = new RxTimerUtil();
        // The lookup and scroll run from a timer callback with a 200 delay, not at once.
        rxTimerUtil.timer(new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Maps the floor sequence number to an adapter position. An unknown floor ends the
                // call without scrolling.
                Integer realPositionObj = mHomeViewModel.mScrollPositionMap.get(floorSeqNo);
                VLog.d(TAG, " the real position is " + realPositionObj);
                if (realPositionObj == null) {
                    return;
                }
                // Created lazily once with the title bar and reused for every later anchor scroll.
                if (mScroller == null) {
                    mScroller = new TopSmoothScroller(getContext(), getBinding().titleBar);
                }
                final RecyclerView mRecyclerView = getBinding().recyclerViewHome;
                final TopSmoothScroller scroller = mScroller;
                final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();
                // Without a layout manager there is nothing to scroll, so the call returns.
                if (layoutManager == null) {
                    return;
                }
                int realPosition = realPositionObj;
                scroller.setTargetPosition(realPosition);
                layoutManager.startSmoothScroll(scroller);
            }
        }, 200);
    }

    private void reportMyVivoLoadComplete() {
        ReportConstants action = ReportConstants.HOME_PAGE_LOAD_COMPLETE;
        HashMap<String, String> paramMap = new HashMap<>();

        AppInfoAppViewModel appInfoAppViewModel= getAppScopeViewModel(AppInfoAppViewModel.class);
        String mLastLogonPackage=appInfoAppViewModel.getLoginPkgName();
        String type;
        // Sets page_bs to "2" when the last login package is com.bbk.account, "1" when it is null
        // or empty (not logged in), and "3" for any other package.
        if("com.bbk.account".equals(mLastLogonPackage)){
            type = "2";
        }else if(TextUtils.isEmpty(mLastLogonPackage)){
            //未登录
            type = "1";
        }else{
            type = "3";
        }
        // Measured from onCreate to the end of view creation, in milliseconds.
        long duration = System.currentTimeMillis() - mStartLoadTime;
        paramMap.put("duration", String.valueOf(duration));
        paramMap.put("page_bs", String.valueOf(type));
        new ReportHelper().reportTraceData(action, paramMap);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
