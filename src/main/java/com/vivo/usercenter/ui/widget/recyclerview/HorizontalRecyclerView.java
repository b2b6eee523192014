/*
 * A horizontal list that chooses its layout from the adapter's item count when the adapter is
 * attached. Fewer items than mMaxSingleLine give one LinearLayoutManager row; otherwise it uses a
 * GridLayoutManager with two rows. The same call decides whether a SliderItemDecoration scroll
 * indicator is drawn, with its colors and enablement taken from XML attributes. The item count is
 * sampled only in setAdapter, so later data changes alter neither the row count nor the indicator.
 */
package com.vivo.usercenter.ui.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.recyclerview.MemoryRecyclerView;
import com.vivo.usercenter.ui.widget.recyclerview.itemdecoration.SliderItemDecoration;

public class HorizontalRecyclerView extends MemoryRecyclerView {

    private int mDisplayLines;

    private boolean mScrollBarEnable = false;

    private SliderItemDecoration mSliderItemDecoration;

    /**
     * Threshold for switching to two rows. Set it before setAdapter, the only place it is read.
     * HorizontalAdapter reorders from its own count upward (size >= count), so the two agree when
     * both hold the same value.
     */
    private int mMaxSingleLine = 10;

    private int mScrollBarColor;

    private int mSliderColor;

    /**
     * Records whether mSliderItemDecoration is attached, so the decoration is never added twice or
     * removed when absent.
     */
    private boolean mIsScrollBarAdded = false;

    /**
     * Item count sampled at the last setAdapter. It drives both the row count and the indicator
     * rules in updateCustomScrollBar.
     */
    private int mItemCount = 0;


    public HorizontalRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HorizontalRecyclerView);
        // Defaults to true when the attribute is absent, replacing the field's false initializer.
        mScrollBarEnable = a.getBoolean(R.styleable.HorizontalRecyclerView_scrollBarEnable, true);
        // Colors are read as plain ints, so these attributes must hold color values. The defaults
        // are a gray track and a blue slider.
        mScrollBarColor = a.getInt(R.styleable.HorizontalRecyclerView_scrollBarColor, Color.GRAY);
        mSliderColor = a.getInt(R.styleable.HorizontalRecyclerView_sliderColor, Color.BLUE);
        a.recycle();

    }

    public int getMaxSingleLine() {
        return mMaxSingleLine;
    }

    public void setMaxSingleLine(int mMaxLine) {
        this.mMaxSingleLine = mMaxLine;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // 数据item数小于指定数的，单行展示，多出的计算为两行，新增滚动条
        mItemCount = adapter.getItemCount();
        // getItemCount is read immediately, so the adapter should already hold its data; an
        // adapter that is empty at this moment gets one row. Example with the default threshold of
        // 10: 9 items give one row and 10 give two.
        int line = mItemCount < mMaxSingleLine ? 1 : 2; // item数小于指定数的，单行展示
        init(line);
        super.setAdapter(adapter);
    }

    /**
     * Public so callers can force a row count. It reuses mItemCount from the last setAdapter to
     * decide on the indicator.
     */
    public void init(int line) {
        mDisplayLines = line;
        initLayoutManager(line);
        updateCustomScrollBar();
    }

    private void initLayoutManager(int line) {
        if (line <= 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), line);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            this.setLayoutManager(layoutManager);
        }
    }

    public void setScrollBarEnable(boolean enable) {
        mScrollBarEnable = enable;
        updateCustomScrollBar();
    }

    private void updateCustomScrollBar() {
        if (mScrollBarEnable) {
            // The decoration is created lazily and then kept. At counts of 5 or 10 nothing is
            // created, so a later call with another count creates it then.
            if (null == mSliderItemDecoration) {
                // item数为5或10时不显示滚动条
                if (mItemCount != 5 && mItemCount != 10) {
                    mSliderItemDecoration = new SliderItemDecoration(mScrollBarColor, mSliderColor);
                    addScrollBarItemDecoration();
                }
            } else {
                if (mItemCount == 5 || mItemCount == 10) {
                    removeScrollBarItemDecoration();
                } else {
                    addScrollBarItemDecoration();
                }
            }
        } else {
            // Disabling only detaches the decoration; the object is kept and reattached when the
            // indicator is enabled again.
            removeScrollBarItemDecoration();
        }
    }

    private void addScrollBarItemDecoration() {
        if (!mIsScrollBarAdded) {
            addItemDecoration(mSliderItemDecoration);
            mIsScrollBarAdded = true;
        }
    }

    private void removeScrollBarItemDecoration() {
        if (mIsScrollBarAdded) {
            removeItemDecoration(mSliderItemDecoration);
            mIsScrollBarAdded = false;
        }
    }

    /**
     * The float is truncated toward zero, so 12.7 becomes 12 pixels.
     */
    public void setPaddingBottom(float bottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) bottom);
    }
}
