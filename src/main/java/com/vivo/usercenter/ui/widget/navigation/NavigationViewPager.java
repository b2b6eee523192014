/*
 * Lays out a bottom tab bar with a ViewPager2 filling the space above it, and keeps the selected
 * tab in step with the shown page. setAdapter is the entry point: it builds one BottomTab per
 * entry in the adapter's tab data, chains the tabs across the bar, attaches the adapter to the
 * pager and selects tab 0. Swiping is disabled, so the page only changes through a tab click or
 * setCurrentItem. Tab i always switches to page i, so the tab list and the fragment list in the
 * adapter need matching order.
 */
package com.vivo.usercenter.ui.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.usercenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ex:
 * <pre>
 * <code>
 *     <NavigationViewPager android:id="@+id/main_page_view"
 *         android:layout_width="match_parent"
 *         android:layout_height="match_parent"/>
 *     NavigationViewPagerAdapter adapter =
 *         new NavigationViewPagerAdapterImpl(getSupportFragmentManager(), getLifecycle());
 *     adapter.setDataList(bottomTabDatas, fragments);
 *     mNavigationViewPager.setAdapter(adapter);
 * </code>
 * </pre>
 */
public class NavigationViewPager extends ConstraintLayout {
    /**
     * Tab order here is also page order; updateTabStatus and initBottomTabViews rely on the list
     * index.
     */
    private final List<BottomTab> mBottomTabViews = new ArrayList<>();
    private NavigationViewPagerAdapter mAdapter;
    private ViewPager2 mContentViewPage2;
    private ConstraintLayout mTabContainer;

    public NavigationViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
    }

    public NavigationViewPager(Context context) {
        this(context,null);
    }

    public NavigationViewPager(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The adapter's tab data and fragments have to be set with setDataList before this runs.
     */
    private void loadData(){
        loadTabData();
        loadFragmentsData();
        updateTabStatus(0);
    }

    /**
     * A null tab list returns without touching the existing tabs, but loadData still attaches the
     * adapter to the pager.
     */
    private void loadTabData(){
        List<BottomTabData> dataList = mAdapter.getBottomTabData();
        if(dataList == null){
            return;
        }
        mBottomTabViews.clear();
        for (int i=0;i<dataList.size();i++){
            final int finalI = i;
            BottomTabData bottomTabData = dataList.get(i);
            BottomTab tab = new BottomTab(getContext());
            tab.setBottomTabData(bottomTabData);
            tab.setId(View.generateViewId());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the adapter hook first, then switches the page without animation and
                    // updates the selection. The data is looked up by index in the adapter's
                    // current list at click time.
                    mAdapter.onTabClick(v,mAdapter.getBottomTabData().get(finalI));
                    mContentViewPage2.setCurrentItem(finalI,false);
                    updateTabStatus(finalI);
                }
            });
            mBottomTabViews.add(tab);
        }
        initBottomTabViews();
    }

    /**
     * Selects only the tab at position and deselects the rest. A position outside the list, such
     * as 5 with 4 tabs, leaves every tab deselected.
     */
    private void updateTabStatus(int position){
        for (int i=0;i<mBottomTabViews.size();i++){
            BottomTab bottomTab = mBottomTabViews.get(i);
            bottomTab.setSelected(position == i);
        }
    }

    /**
     * Used as the pager's offscreen page limit, which keeps up to 4 pages on each side of the
     * current one alive while switching tabs.
     */
    private static final int DEFAULT_LIMIT_SIZE = 4;
    /**
     * Each tab's start is tied to the previous tab's end and its end to the next tab's start, with
     * the first and last tabs tied to the parent edges. This forms a chain that spreads the tabs
     * across the bar. With tabs A, B and C, A runs from the parent start to B, B runs between A
     * and C, and C runs from B to the parent end.
     */
    private void initBottomTabViews(){
        final List<BottomTab> views = mBottomTabViews;
        final int limitSize = views.size();
        // Clears the previous tabs so that a second setAdapter does not stack old tabs under the
        // new ones.
        mTabContainer.removeAllViews();

        for (int i=0;i<limitSize;i++){
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            params.topToTop = LayoutParams.PARENT_ID;
            params.bottomToBottom = LayoutParams.PARENT_ID;
            int preIndex = i-1;
            int nextIndex = i+1;
            if(preIndex>=0){
                params.startToEnd = views.get(preIndex).getId();
            }else {
                params.startToStart = LayoutParams.PARENT_ID;
            }
            if(nextIndex<limitSize){
                params.endToStart = views.get(nextIndex).getId();
            }else {
                params.endToEnd = LayoutParams.PARENT_ID;
            }
            mTabContainer.addView(views.get(i),params);
        }
    }

    private void loadFragmentsData(){
        mContentViewPage2.setAdapter(mAdapter);
    }

    private void initializeView(){
        initBottomTabContainer();
        initFragmentsContainer();
    }

    private void initBottomTabContainer(){
        mTabContainer = new ConstraintLayout(getContext());
        mTabContainer.setBackground(getContext().getResources().getDrawable(R.drawable.bg_top_line));
        LayoutParams tabContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabContainerParams.startToStart = LayoutParams.PARENT_ID;
        tabContainerParams.endToEnd = LayoutParams.PARENT_ID;
        tabContainerParams.bottomToBottom = LayoutParams.PARENT_ID;
        mTabContainer.setId(View.generateViewId());
        addView(mTabContainer,tabContainerParams);
    }

    private void initFragmentsContainer(){
        mContentViewPage2 = new ViewPager2(getContext());
        mContentViewPage2.setOffscreenPageLimit(DEFAULT_LIMIT_SIZE);
        mContentViewPage2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mContentViewPage2.setUserInputEnabled(false);
        // A height of 0 with top and bottom constraints makes the pager fill the whole height
        // between the top of the parent and the top of the tab bar.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        // Needs the tab container's generated id, so initBottomTabContainer must run first, as
        // initializeView does.
        layoutParams.bottomToTop = mTabContainer.getId();
        mContentViewPage2.setId(generateViewId());
        addView(mContentViewPage2,layoutParams);
    }

    public NavigationViewPagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Setting an adapter rebuilds the tabs and pages every time it is called.
     */
    public void setAdapter(NavigationViewPagerAdapter adapter) {
        mAdapter = adapter;
        loadData();
    }

    /**
     * Updates the tabs and the pager without animation and without calling the adapter's
     * onTabClick.
     */
    public void setCurrentItem(int position){
        updateTabStatus(position);
        mContentViewPage2.setCurrentItem(position,false);
    }

    public int getCurrentItem(){
        return mContentViewPage2.getCurrentItem();
    }
}
