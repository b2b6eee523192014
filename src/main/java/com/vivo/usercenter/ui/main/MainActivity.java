/*
 * Hosts the app's bottom-tab shell. On creation it sends a first-time user, or one without the
 * stored privacy-permission flag, to SplashActivity and finishes. Otherwise it reads deep-link
 * query parameters, refreshes global config and builds the tab pager each time the gift URL
 * LiveData emits. Tab data and mFragmentList are filled in the same order, so a pager index maps
 * straight to a fragment, and onTabClick and onBackPressed depend on that. WebTurbo is started at
 * the end of creation and ended in onDestroy, while MainViewModel supplies the upgrade check and
 * the overseas-account flag.
 */
package com.vivo.usercenter.ui.main;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.vivo.ic.VLog;
import com.vivo.turbo.core.WebTurbo;
import com.vivo.usercenter.BR;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.global.AppInfoAppViewModel;
import com.vivo.usercenter.architecture.ui.page.DataBindingConfig;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.databinding.ActivityMainBinding;
import com.vivo.usercenter.global.GlobalConfigViewModel;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.ui.base.BaseWebFragment;
import com.vivo.usercenter.ui.base.CommonBaseActivity;
import com.vivo.usercenter.ui.common.dialog.base.DialogManager;
import com.vivo.usercenter.ui.gift.GiftFragment;
import com.vivo.usercenter.ui.home.HomeFragment;
import com.vivo.usercenter.ui.mine.MineFragment;
import com.vivo.usercenter.ui.privilege.PrivilegeFragment;
import com.vivo.usercenter.ui.splash.SplashActivity;
import com.vivo.usercenter.ui.widget.navigation.BottomTabData;
import com.vivo.usercenter.ui.widget.navigation.NavigationViewPager;
import com.vivo.usercenter.ui.widget.navigation.NavigationViewPagerAdapter;
import com.vivo.usercenter.ui.widget.titlebar.statusbar.StatusBarUtils;
import com.vivo.usercenter.utils.CommonParamsUtil;
import com.vivo.usercenter.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends CommonBaseActivity<ActivityMainBinding> {
    private static final String TAG = "MainActivity";
    private MainViewModel mMainViewModel;
    /**
     * Fragments in the same order as the bottom tabs; null until the gift URL first emits, and
     * replaced by a new list on every rebuild.
     */
    private List<Fragment> mFragmentList;

    @Override
    protected void initViewModel() {
        mMainViewModel = getActivityScopeViewModel(MainViewModel.class);
    }

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_main, BR.mainViewModel, mMainViewModel);
    }

    /**
     * Called from the gift URL observer, so each emission builds fresh fragments and a new
     * adapter. An empty or null gitUrl gives three tabs (Home, Privilege, Mine, with Mine at index
     * 2); otherwise Gift sits third and Mine is at index 3.
     */
    private void initNavigationViewPager(String gitUrl) {
        VLog.d(TAG, "init navigation views");
        NavigationViewPagerAdapter navigationViewPagerAdapter = new NavigationViewPagerAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public void onTabClick(View view, BottomTabData bottomTabData) {
                String tabName = bottomTabData.getTitle();
                Resources resources = getResources();
                if (resources.getString(R.string.title_privilege).equals(tabName)) {
                    new ReportHelper().reportTraceData(ReportConstants.BOTTOM_TAB_PRIVILEGE_CLICK, "null");
                } else if (resources.getString(R.string.title_gift).equals(tabName)) {
                    new ReportHelper().reportTraceData(ReportConstants.BOTTOM_TAB_GIFT_CLICK, "null");
                } else if (resources.getString(R.string.title_mine).equals(tabName)) {
                    // Mine is always added last, so the last fragment is the Mine page whether or
                    // not the gift tab exists.
                    Fragment fragment = mFragmentList.get(mFragmentList.size() - 1);
                    //我的页面可见时才上报浏览量
                    if (fragment instanceof MineFragment) {
                        ((MineFragment) fragment).setFragmentShown(true);
                    }
                }
            }
        };
        List<BottomTabData> bottomTabDataList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        Resources resources = getResources();
        bottomTabDataList.add(new BottomTabData(
                resources.getString(R.string.title_home),
                resources.getColorStateList(R.color.selector_bottom_nav_text_color),
                resources.getDrawable(R.drawable.selector_nav_home, null)));
        mFragmentList.add(new HomeFragment());

        bottomTabDataList.add(new BottomTabData(
                resources.getString(R.string.title_privilege),
                resources.getColorStateList(R.color.selector_bottom_nav_text_color),
                resources.getDrawable(R.drawable.selector_nav_privileges, null)));
        mFragmentList.add(new PrivilegeFragment());

        //礼包地址为空时不显示礼包页面
        if (!TextUtils.isEmpty(gitUrl)) {
            bottomTabDataList.add(new BottomTabData(
                    resources.getString(R.string.title_gift),
                    resources.getColorStateList(R.color.selector_bottom_nav_text_color),
                    resources.getDrawable(R.drawable.selector_nav_gift, null)));
            mFragmentList.add(new GiftFragment());
        }

        bottomTabDataList.add(new BottomTabData(
                resources.getString(R.string.title_mine),
                resources.getColorStateList(R.color.selector_bottom_nav_text_color),
                resources.getDrawable(R.drawable.selector_nav_mine, null)));
        mFragmentList.add(new MineFragment());

        // Titles and fragments are handed over together and must stay the same length and order.
        navigationViewPagerAdapter.setDataList(bottomTabDataList, mFragmentList);
        getBinding().navigationViewPager.setAdapter(navigationViewPagerAdapter);
    }

    /**
     * Reads the "anchor" and "package" query parameters from the launching intent's URI. A
     * non-empty anchor is posted on the LiveDataBus "anchor" channel, and a non-empty package name
     * is stored as the login package in the app-scope AppInfoAppViewModel. A missing URI or empty
     * values change nothing.
     */
    private void parseDataForAnchor() {
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        String anchor = uri.getQueryParameter("anchor");
        String packageName = uri.getQueryParameter("package");
        if (!TextUtils.isEmpty(anchor)) {
            LiveDataBus.getInstance().with("anchor", String.class).setValue(anchor);
        }
        if (!TextUtils.isEmpty(packageName)) {
            AppInfoAppViewModel appInfoAppViewModel = getAppScopeViewModel(AppInfoAppViewModel.class);
            appInfoAppViewModel.setLoginPkgName(packageName);
        }
    }


    @Override
    public void onCreateEnd() {
        super.onCreateEnd();
        VLog.d(TAG, "onCreateEnd");
        GlobalConfigViewModel globalConfigViewModel = getAppScopeViewModel(GlobalConfigViewModel.class);
        // The privacy flag defaults to false when never stored, so a missing value also leads to
        // splash; finish and return keep the rest of setup from running.
        if (globalConfigViewModel.isFirstStart()
                || !Repository.getInstance().getBoolFromMmkv("have_privacy_permissions", false)) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        parseDataForAnchor();
        StatusBarUtils.transparentStatusBar(getWindow());
        Repository.getInstance().updateAllGlobalConfig();
        // The pager is only built once the gift URL emits, and it is rebuilt on every later change
        // while this activity's lifecycle is active.
        globalConfigViewModel.getGiftUrl().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String giftUrl) {
                VLog.d(TAG, "gift url is " + giftUrl);
                initNavigationViewPager(giftUrl);
            }
        });
        WebTurbo.start();
        mMainViewModel.checkUpgrade();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overseas-account flag is re-read on every resume, not only at creation.
        mMainViewModel.mIsAccountOversea.setValue(CommonParamsUtil.getInstance().isAccountOverseas());
    }

    @Override
    public void onBackPressed() {
        NavigationViewPager navigationViewPager = getBinding().navigationViewPager;
        int index = navigationViewPager.getCurrentItem();
        // The null check covers a back press before the gift URL has emitted. A web tab gets the
        // first chance to consume back, and a true result ends handling here.
        if (mFragmentList != null && mFragmentList.get(index) instanceof BaseWebFragment) {
            BaseWebFragment webFragment = (BaseWebFragment) mFragmentList.get(index);
            if (webFragment.onBackPressed()) {
                return;
            }
        }
        // From any tab other than Home, back returns to Home instead of leaving, unless a dialog
        // is showing, in which case the default handling runs.
        if (index == 0 || DialogManager.getInstance().isDialogShowing()) {
            super.onBackPressed();
        } else {
            navigationViewPager.setCurrentItem(0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with WebTurbo.start in onCreateEnd; this also runs when the activity finished
        // early to show splash.
        WebTurbo.end();
    }
}
