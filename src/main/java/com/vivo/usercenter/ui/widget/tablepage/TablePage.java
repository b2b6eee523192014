/*
 * Combines a strip of titles and paged content in one ConstraintLayout: a horizontal RecyclerView
 * of titles at the top and a ViewPager2 constrained below it. The constructor builds both views,
 * lays them out and registers the page listeners, but nothing is shown until setAdapter.
 * setAdapter attaches the title and page adapters taken from a TablePageAdapter and observes its
 * LiveData. Tapping a title moves the pager, and every page selection then goes through
 * updateTableViewState, which marks the matching title selected. mCurrentPosition is the shared
 * selected index and is kept across data refreshes.
 */
package com.vivo.usercenter.ui.widget.tablepage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.ic.VLog;
import com.vivo.usercenter.R;
import com.vivo.usercenter.utils.exposure.ExposureReportUtil;

import java.util.List;

public class TablePage extends ConstraintLayout {
    private final String TAG = "TaskTableView";

    /**
     * Selected page index. It survives setAdapter and data refreshes and is clamped to the last
     * title in updateTableViewState.
     */
    private int mCurrentPosition = 0;

    private final RecyclerView mTableView;
    private final ViewPager2 mTaskContentView;

    private int mTableMarginStart;
    private int mTableMarginTop;
    private int mTableMarginEnd;
    private int mTableMarginBottom;

    /**
     * Filled by getValue, and only its resourceId is passed on, as the background of the title
     * items.
     */
    private final TypedValue mTableBackground = new TypedValue();
    private ColorStateList mTableTextColor;
    private int mTableTextSize;
    private int mTablePaddingHorizontal;
    private int mTablePaddingVertical;
    private int mOrientation;
    private boolean mUserInputEnabled;
    private int mFirstTableMarginStart;

    /**
     * Assigned in setAdapter and read by the page listeners, the transformer and both LiveData
     * observers.
     */
    private TablePageAdapter<?, ? extends TablePageAdapter.PageContentViewHolder, ? extends TableData> mAdapter;

    /**
     * Implemented inline by initTableData to turn a title tap into a pager move.
     */
    public interface Callback {
        /**
         * table条目被点击
         */
        void onItemClick(int position);
    }

    public TablePage(@NonNull Context context) {
        this(context, null);
    }

    public TablePage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TablePage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.TablePage);
        attributes.getValue(R.styleable.TablePage_tableBackground, mTableBackground);
        mTableTextColor = attributes.getColorStateList(R.styleable.TablePage_tableNormalTextColor);
        // The fallback of 16 is in pixels, not sp, because getDimensionPixelSize returns its
        // default unchanged.
        mTableTextSize = attributes.getDimensionPixelSize(R.styleable.TablePage_tableTextSize, 16);
        mTablePaddingHorizontal = attributes.getDimensionPixelSize(R.styleable.TablePage_tablePaddingHorizontal, 0);
        mTablePaddingVertical = attributes.getDimensionPixelSize(R.styleable.TablePage_tablePaddingVertical, 0);
        mFirstTableMarginStart = attributes.getDimensionPixelSize(R.styleable.TablePage_firstTableMarginStart, 0);

        mTableMarginStart = attributes.getDimensionPixelSize(R.styleable.TablePage_tableMarginStart, 0);
        mTableMarginTop = attributes.getDimensionPixelSize(R.styleable.TablePage_tableMarginTop, 0);
        mTableMarginEnd = attributes.getDimensionPixelSize(R.styleable.TablePage_tableMarginEnd, 0);
        mTableMarginBottom = attributes.getDimensionPixelSize(R.styleable.TablePage_tableMarginBottom, 0);
        // android:orientation uses 0 for horizontal and 1 for vertical, the same values as
        // ViewPager2's orientation constants, so the value passes straight to setOrientation.
        mOrientation = attributes.getInt(R.styleable.TablePage_android_orientation, 0);
        // Besides allowing swipes, this flag decides whether title taps scroll the pager smoothly.
        mUserInputEnabled = attributes.getBoolean(R.styleable.TablePage_userInputEnabled, true);
        attributes.recycle();

        mTableView = new RecyclerView(context);
        // Ids are generated so the pager can constrain its top to the bottom of the title list.
        mTableView.setId(View.generateViewId());

        mTaskContentView = new ViewPager2(context);
        mTaskContentView.setId(View.generateViewId());
        // Only the views and listeners are set up here; data waits for setAdapter.
        initializeView();
    }

    public ViewPager2 getTaskContentView() {
        return mTaskContentView;
    }

    /**
     * 设置适配器并初始化table和内容页的数据
     */
    public <T, K extends TablePageAdapter.PageContentViewHolder, M extends TableData>
    void setAdapter(TablePageAdapter<T, K, M> adapter) {
        mAdapter = adapter;
        // The context must be a LifecycleOwner, otherwise this cast throws ClassCastException. A
        // true value refreshes both adapters and then reapplies the current selection, because
        // notifyDataSetChanged alone does not restore the title highlight.
        adapter.mDataSetChanged.observe((LifecycleOwner) getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    RecyclerView.Adapter tableAdapter = mTableView.getAdapter();
                    if (tableAdapter != null) {
                        tableAdapter.notifyDataSetChanged();
                    }
                    RecyclerView.Adapter contentAdapter = mTaskContentView.getAdapter();
                    if (contentAdapter != null) {
                        contentAdapter.notifyDataSetChanged();
                    }
                    updateTableViewState(mCurrentPosition);
                    // Resetting to null, which this observer ignores, stops the old true from
                    // being delivered to an observer registered later. postValue applies the reset
                    // asynchronously on the main thread.
                    adapter.mDataSetChanged.postValue(null);
                }
            }
        });
        VLog.d(TAG, "tablePage is " + this + ", adapter is " + mAdapter);
        // Both steps below read mAdapter, so they must follow the assignment above.
        initializeData();
        registerPartialRefresh();
    }

    private void initializeView() {
        initTableView();
        initTaskContentView();
        initListener();
    }

    private void initializeData() {
        initTableData();
        initTaskContentData();
    }

    /**
     * 初始化table的相关视图
     */
    private void initTableView() {
        RecyclerView recyclerView = mTableView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        final ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.horizontalBias = 0.0f;
        // With zero vertical bias, the strip of wrap-content height stays at the top even though
        // it is constrained to both the top and bottom of the parent.
        layoutParams.verticalBias = 0.0f;
        addView(recyclerView, layoutParams);
    }

    private void initTableData() {
        RecyclerView recyclerView = mTableView;
        TablePageAdapter.TableAdapter tableAdapter = new TablePageAdapter.TableAdapter<>();
        tableAdapter.setPaddingHorizontal(10);
        tableAdapter.setBackground(mTableBackground.resourceId);
        tableAdapter.setTextSize(mTableTextSize);
        tableAdapter.setPaddingHorizontal(mTablePaddingHorizontal);
        tableAdapter.setPaddingVertical(mTablePaddingVertical);
        tableAdapter.setMargin(mTableMarginStart, mTableMarginTop, mTableMarginEnd, mTableMarginBottom);
        tableAdapter.setTextColor(mTableTextColor);
        tableAdapter.setFirstTableMarginStart(mFirstTableMarginStart);
        // Titles come from mAdapter.getTitleList, the same source whose wrappers
        // updateTableViewState marks as selected.
        tableAdapter.setTitleList(mAdapter.getTitleList());
        tableAdapter.registerCallback(new Callback() {
            @Override
            public void onItemClick(int position) {
                // The title highlight is not changed here; it updates through onPageSelected once
                // the pager reports the new page.
                mTaskContentView.setCurrentItem(position, mUserInputEnabled);
            }
        });
        recyclerView.setAdapter(tableAdapter);
    }

    private void initTaskContentView() {
        VLog.d(TAG, "initTaskContent");
        ViewPager2 viewPager = mTaskContentView;
        viewPager.setOrientation(mOrientation);
        viewPager.setUserInputEnabled(mUserInputEnabled);

        final int tableViewId = mTableView.getId();
        final ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        // The pager's top follows the strip's bottom, so the height of the titles decides where
        // the pages start.
        layoutParams.topToBottom = tableViewId;
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        layoutParams.verticalBias = 0.0f;
        // Content pages reuse the title margin values.
        layoutParams.setMargins(mTableMarginStart, mTableMarginTop, mTableMarginEnd, mTableMarginBottom);
        addView(viewPager, layoutParams);
    }

    private void initTaskContentData() {
        final ViewPager2 viewPager = mTaskContentView;
        TablePageAdapter.TaskContentAdapter<?, ? extends TablePageAdapter.PageContentViewHolder, ? extends TableData> pageContentAdapter = mAdapter.getTaskContentAdapter();
        pageContentAdapter.setPager2WeakReference(viewPager);
        viewPager.setAdapter(pageContentAdapter);

        // mCurrentPosition is restored only when that page exists. With fewer pages, the pager
        // keeps its own position and the titles are left unchanged.
        if (pageContentAdapter.getItemCount() > mCurrentPosition) {
            viewPager.setCurrentItem(mCurrentPosition, false);
            updateTableViewState(mCurrentPosition);
        }
    }

    private void initListener() {
        final ViewPager2 taskContentView = mTaskContentView;
        taskContentView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                //曝光变更
                ExposureReportUtil.getInstance().handleAllCurrentVisibleItems();
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every page change, whether from a swipe or a title tap, updates the title
                // highlight and then reports the index to the adapter's view model when it has
                // one.
                updateTableViewState(position);
                TablePageViewModel tablePageViewModel = mAdapter.getTablePageViewModel();
                if (tablePageViewModel != null) {
                    tablePageViewModel.onTableItemClick(position);
                }
                //曝光变更
                ExposureReportUtil.getInstance().handleAllCurrentVisibleItems();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                //曝光变更
                ExposureReportUtil.getInstance().handleAllCurrentVisibleItems();
            }
        });
        taskContentView.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Measuring is posted so it runs after the current pass. The page is measured at
                // its exact width with an unbounded height, and the pager's height is set to the
                // result, making the pager as tall as the page content. Runnables from successive
                // calls run in the order they were posted, so the last transformed page decides
                // the height.
                page.post(new Runnable() {
                    @Override
                    public void run() {
                        int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY);
                        int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        page.measure(wMeasureSpec, hMeasureSpec);
                        taskContentView.getLayoutParams().height = page.getMeasuredHeight();
                        taskContentView.requestLayout();
                    }
                });

                // The adapter's own transformer, if any, runs on every call after the height hook
                // is queued.
                ViewPager2.PageTransformer animation = mAdapter.getPageTransformer();
                if (animation != null) {
                    animation.transformPage(page, position);
                }
            }
        });
    }

    /**
     * 详情局部刷新
     */
    private void registerPartialRefresh() {
        // Each value from this LiveData is passed to the view model as a page index, without
        // moving the pager or changing the title highlight.
        MutableLiveData<Integer> dataSetChanged = mAdapter.getPageDataSetChanged();
        if (dataSetChanged != null) {
            try {
                // A failed LifecycleOwner cast or observe call is caught and logged. Partial
                // refresh then stays unregistered, while the rest of setAdapter still completes.
                dataSetChanged.observe((LifecycleOwner) getContext(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        TablePageViewModel tablePageViewModel = mAdapter.getTablePageViewModel();
                        if (tablePageViewModel != null) {
                            tablePageViewModel.onTableItemClick(integer);
                        }
                    }
                });
            } catch (Exception e) {
                VLog.d(TAG, e.getMessage());
            }
        }
    }

    private void updateTableViewState(int position) {
        Log.i(TAG, "updateTableViewState:  position=" + position);
        mCurrentPosition = position;
        RecyclerView tableView = mTableView;
        List<? extends TableDataWrapper<? extends TableData>> titleList = mAdapter.getTitleList();
        tableView.scrollToPosition(position);
        int size = titleList.size();
        // Example: with 3 titles, position 5 becomes 2 and the last title is selected. With no
        // titles it becomes -1, so no title is selected.
        if (mCurrentPosition >= size) {
            mCurrentPosition = size - 1;
        }
        for (int i = 0; i < titleList.size(); i++) {
            TableDataWrapper<? extends TableData> value = titleList.get(i);
            value.setSelected(i == mCurrentPosition);
        }
        // A full refresh, so every title redraws its selection state.
        tableView.getAdapter().notifyDataSetChanged();
    }
}
