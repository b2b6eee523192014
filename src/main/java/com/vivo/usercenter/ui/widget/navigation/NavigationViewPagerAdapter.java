/*
 * A FragmentStateAdapter that holds both the pager's fragments and the bottom tab data, so
 * NavigationViewPager can read its tabs and its pages from one object. Subclasses only supply
 * onTabClick, which the pager calls when a tab is clicked.
 */
package com.vivo.usercenter.ui.widget.navigation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public abstract class NavigationViewPagerAdapter extends FragmentStateAdapter {
    private List<BottomTabData> mBottomTabDatas;
    private List<Fragment> mFragments;

    public NavigationViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    public List<BottomTabData> getBottomTabData() {
        return mBottomTabDatas;
    }

    /**
     * Must be called before the adapter is passed to NavigationViewPager.setAdapter, since
     * getItemCount and createFragment read mFragments. The lists are stored as given, so later
     * changes to them show through.
     */
    public void setDataList(List<BottomTabData> bottomTabDatas,List<Fragment> fragments){
        mBottomTabDatas = bottomTabDatas;
        mFragments = fragments;
    }

    /**
     * Returns the stored fragment instance for the position instead of building a new one.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    /**
     * Called before the pager switches to the clicked tab's page, with the clicked view and that
     * tab's data.
     */
    public abstract void onTabClick(View tabView,BottomTabData bottomTabData);

}
