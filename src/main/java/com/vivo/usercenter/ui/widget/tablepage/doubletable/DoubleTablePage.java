/*
 * Shows two tabs over two RecyclerView pages in a data-bound layout, with one MutableLiveData flag
 * telling whether the first tab is selected. The constructor reads the tab background, text color
 * and labels from XML and then calls initView. initView inflates the binding, styles the tabs,
 * makes their clicks post true or false to the flag and adds the root view. setAdapter must
 * follow; it binds each page whose list is long enough and chooses the first selection once.
 * Observed flag changes trigger an exposure report after a timer delay.
 */
package com.vivo.usercenter.ui.widget.tablepage.doubletable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.adapter.BaseRecyclerAdapter;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.databinding.DoubleTablePageBinding;
import com.vivo.usercenter.utils.DisplayUtil;
import com.vivo.usercenter.utils.RxTimerUtil;
import com.vivo.usercenter.utils.exposure.ExposureReportUtil;

import java.util.List;

/**
 * 自定义左右两个分页的ConstraintLayout
 */
public class DoubleTablePage extends ConstraintLayout {

    private DoubleTablePageBinding mBinding;
    /**
     * Set only by setAdapter and read at once by initData without a null check, so the adapter
     * passed in must not be null.
     */
    private DoubleTablePageAdapter mAdapter;

    /**
     * A page gets an item adapter only when its list holds at least this many entries; with 3, a
     * list of 2 leaves that page unbound.
     */
    private int mMinVisibleSize = 3;

    private boolean mIsInitialized = false;

    /**
     * Runs mExposureNExt after the delay passed from the flag observer; the callback asks the
     * exposure reporter to handle every item currently visible.
     */
    private final RxTimerUtil mRxTimerUtil = new RxTimerUtil();
    private final RxTimerUtil.IRxNext mExposureNExt = new RxTimerUtil.IRxNext() {
        @Override
        public void doNext(long number) {
            ExposureReportUtil.getInstance().handleAllCurrentVisibleItems();
        }
    };

    private final TypedValue mTableBackground = new TypedValue();

    /**
     * True means the first tab is selected; it starts true, is written by tab clicks and by the
     * first initData, and is bound into the layout.
     */
    private MutableLiveData<Boolean> mTabFirstSelected = new MutableLiveData<>(true);

    /**
     * Filled from XML attributes and applied to the tab views only in initView, so later changes
     * to these fields do not reach the views.
     */
    private ColorStateList mTableTextColor;
    private String mTabFirstText;
    private String mTabSecondText;

    public DoubleTablePage(Context context) {
        this(context, null);
    }

    public DoubleTablePage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleTablePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DoubleTablePage);

        // The background must be a resource reference: initView passes its resourceId to
        // getDrawable, which throws when the id is 0.
        ta.getValue(R.styleable.DoubleTablePage_dtpTabBackground, mTableBackground);
        mTableTextColor = ta.getColorStateList(R.styleable.DoubleTablePage_dtpTabTextColor);
        mTabFirstText = ta.getString(R.styleable.DoubleTablePage_dtpTextFirst);
        mTabSecondText = ta.getString(R.styleable.DoubleTablePage_dtpTextSecond);
        ta.recycle();

        initView();
    }

    public String getTabFirstText() {
        return mTabFirstText;
    }

    public void setTabFirstText(String tabFirstText) {
        this.mTabFirstText = tabFirstText;
    }

    public String getTabSecondText() {
        return mTabSecondText;
    }

    public void setTabSecondText(String tabSecondText) {
        this.mTabSecondText = tabSecondText;
    }

    /**
     * Each call rebuilds the item adapters for pages whose lists are long enough; pages that fall
     * short keep whatever adapter they had.
     */
    public void setAdapter(DoubleTablePageAdapter adapter) {
        this.mAdapter = adapter;
        initData();
    }

    private void initView() {
        if (mIsInitialized) {
            return;
        }

        Resources resources = getResources();

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.double_table_page, null, false);

        Context context = getContext();
        // Only a LifecycleOwner context gets the binding lifecycle and the exposure observer; with
        // any other context, flag changes trigger no exposure report.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            mBinding.setLifecycleOwner(lifecycleOwner);

            mTabFirstSelected.observe(lifecycleOwner, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean active) {
                    // Fires for each delivered value, true or false, so every tab switch schedules
                    // a report of the items then on screen.
                    mRxTimerUtil.timer(mExposureNExt, 100);
                }
            });
        }
        mBinding.setTabFirstSelected(mTabFirstSelected);

        // 配置table的特性（背景、字体颜色、文字）

        mBinding.tabFirst.setBackground(resources.getDrawable(mTableBackground.resourceId));
        mBinding.tabFirst.setTextColor(mTableTextColor);
        mBinding.tabFirst.setText(mTabFirstText);
        mBinding.tabFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTabFirstSelected.postValue(true);
            }
        });

        mBinding.tabSecond.setBackground(resources.getDrawable(mTableBackground.resourceId));
        mBinding.tabSecond.setTextColor(mTableTextColor);
        mBinding.tabSecond.setText(mTabSecondText);
        mBinding.tabSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTabFirstSelected.postValue(false);
            }
        });

        // Full width, content height, and tied to all four parent edges, which centers the content
        // vertically if this layout is taller.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(mBinding.getRoot(), params);
    }

    private void initData() {
        boolean tabFirst = false;
        List<RecyclerItemWrapper<?>> dataList = mAdapter.getPageFirstDataList();
        // A null list counts as too short, so the first page stays unbound and the first tab is
        // not selected initially.
        if (dataList != null && dataList.size() >= mMinVisibleSize) {
            tabFirst = true;
        }

        if (tabFirst) {
            BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> adapter
                    = new BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder>() {
                @Override
                public void onCreateViewHolderEnd(@NonNull ViewGroup parent, int viewType, ViewDataBinding binding) {

                }

                @Override
                public void onBindViewHolderEnd(@NonNull BaseDataBindingViewHolder holder, int position) {
                    // New parameters on each bind: position 0 gets a 20dp start margin, every
                    // later item 0, and all items a 5dp end margin, so neighbours sit 5dp apart.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(holder.itemView.getLayoutParams());
                    if (0 == position) {
                        params.setMarginStart(DisplayUtil.dp2px(20));
                    } else {
                        // Resetting to 0 matters because a recycled view last bound at position 0
                        // would otherwise keep its 20dp margin.
                        params.setMarginStart(0);
                    }
                    params.setMarginEnd(DisplayUtil.dp2px(5));
                    holder.itemView.setLayoutParams(params);
                }
            };
            adapter.setDataList(dataList);
            // 配置分页Page
            mBinding.setPageFirstAdapter(adapter);
        }

        boolean tabSecond = false;
        dataList = mAdapter.getPageSecondDataList();
        if (dataList != null && dataList.size() >= mMinVisibleSize) {
            tabSecond = true;
        }

        if (dataList != null && dataList.size() >= mMinVisibleSize) {
            BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder> adapter
                    = new BaseRecyclerAdapter<BaseRecyclerAdapter.BaseDataBindingViewHolder>() {
                @Override
                public void onCreateViewHolderEnd(@NonNull ViewGroup parent, int viewType, ViewDataBinding binding) {
                }

                @Override
                public void onBindViewHolderEnd(@NonNull BaseDataBindingViewHolder holder, int position) {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(holder.itemView.getLayoutParams());
                    if (0 == position) {
                        params.setMarginStart(DisplayUtil.dp2px(20));
                    } else {
                        params.setMarginStart(0);
                    }
                    params.setMarginEnd(DisplayUtil.dp2px(5));
                    holder.itemView.setLayoutParams(params);
                }
            };
            adapter.setDataList(dataList);

            // 配置分页Page
            mBinding.setPageSecondAdapter(adapter);
        }

        // Only the first call picks the starting tab: the first tab only when its page was bound,
        // otherwise the second, even if that list is also too short.
        if (!mIsInitialized) {
            mIsInitialized = true;
            mTabFirstSelected.postValue(tabFirst);
        }

        // Applies the new page adapters immediately instead of on the next frame; the posted
        // selection still arrives afterwards.
        mBinding.executePendingBindings();
    }

    public RecyclerView getPageFirst() {
        return mBinding.pageFirst;
    }

    public RecyclerView getPageSecond() {
        return mBinding.pageSecond;
    }

}
