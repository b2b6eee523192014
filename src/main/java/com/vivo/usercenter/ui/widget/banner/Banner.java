/*
 * Shows the pages of a BannerAdapter in a ViewPager2 that fills this layout. setBannerAdapter
 * reads the adapter's display settings once: page transformer, gallery width, indicator mode and
 * spacing, and loop timing. It then builds the indicator row and puts the pager on its first real
 * page. A self-reposting Runnable turns the pages on a timer. The page callback keeps the
 * indicators in step and moves silently off the wrap entries. Touches, window attach and window
 * detach stop or restart that timer, and all of them share the current adapter as state.
 */
package com.vivo.usercenter.ui.widget.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.usercenter.ui.widget.banner.indicators.AbsIndicator;
import com.vivo.usercenter.ui.widget.banner.indicators.AbsIndicatorBuilder;
import com.vivo.usercenter.ui.widget.banner.indicators.OrdinaryDotsIndicatorBuilder;
import com.vivo.usercenter.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager2 展示 BannerAdapter 的页面，并按 adapter 的配置自动翻页、首尾循环、显示底部指示器。
 * BannerAdapter 在数据首尾各加了一张衔接图（第 0 项是最后一张，最后一项是第一张），
 * 停在衔接图上时无动画跳到对应的真实页面
 */
public class Banner extends ConstraintLayout {
    /**
     * Smallest item count that holds the two wrap entries around at least one real banner.
     */
    private static final int MIN_LOOP_COUNT = 3;

    private final ViewPager2 mViewPager2;
    private final ConstraintLayout mIndicatorContainer;
    /**
     * Holds one indicator per real banner, indexed by real position. The list is empty when no
     * indicators are shown, and updateIndicators then does nothing.
     */
    private final List<AbsIndicator> mIndicators = new ArrayList<>();
    private BannerAdapter<?> mAdapter;

    /**
     * Reposts itself after each page turn, so a single post from startLoop keeps the pages turning
     * until stopLoop removes it or the adapter stops being loopable.
     */
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (!isLoopable()) {
                return;
            }
            showNextPage();
            postDelayed(this, mAdapter.getIntervals());
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager2 = new ViewPager2(context);
        // ConstraintLayout resolves constraints between children by view id, so the pager needs an
        // id.
        mViewPager2.setId(View.generateViewId());
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pagerParams.startToStart = LayoutParams.PARENT_ID;
        pagerParams.endToEnd = LayoutParams.PARENT_ID;
        pagerParams.topToTop = LayoutParams.PARENT_ID;
        pagerParams.bottomToBottom = LayoutParams.PARENT_ID;
        addView(mViewPager2, pagerParams);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 停在首尾衔接图上时，无动画跳到同一张图片的真实位置
                if (state != ViewPager2.SCROLL_STATE_IDLE || !isLoopable()) {
                    return;
                }
                int count = mAdapter.getItemCount();
                int current = mViewPager2.getCurrentItem();
                // Example with real banners A, B and C laid out as [C, A, B, C, A] (count 5).
                // Settling on 0 jumps to 3, the real C. Settling on 4 jumps to 1, the real A.
                if (current == 0) {
                    mViewPager2.setCurrentItem(count - 2, false);
                } else if (current == count - 1) {
                    mViewPager2.setCurrentItem(1, false);
                }
            }
        });
        // Created once and reused across adapters. It is attached to the banner only by
        // addIndicators.
        mIndicatorContainer = new ConstraintLayout(context);
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    /**
     * Null clears the banner. The adapter's show settings (transformer, gallery width, indicators,
     * intervals) are read here, so set them before handing the adapter over.
     */
    public void setBannerAdapter(BannerAdapter<?> adapter) {
        // Stops first so a pending turn cannot run against the new adapter.
        stopLoop();
        mAdapter = adapter;
        mViewPager2.setAdapter(adapter);
        // The previous indicators are torn down before the null check, so a null adapter leaves no
        // indicator row behind.
        removeView(mIndicatorContainer);
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        if (adapter == null) {
            return;
        }
        mViewPager2.setPageTransformer(adapter.getCompositePageTransformer());
        if (adapter.getHorizontalPageWidth() > 0) {
            // 画廊模式下左右两页也要布局出来
            mViewPager2.setOffscreenPageLimit(1);
        }
        // Before the first layout getWidth() is 0, which gives no padding. onSizeChanged applies
        // the real padding once the banner is measured.
        applyGalleryPadding(getWidth());
        if (isLoopable()) {
            // Item 0 is the wrap copy of the last banner, so the banner starts on item 1, the
            // first real one.
            mViewPager2.setCurrentItem(1, false);
        }
        addIndicators();
        // The setCurrentItem above fires onPageSelected while mIndicators is still empty. This
        // call marks the starting indicator once the row exists.
        updateIndicators(mViewPager2.getCurrentItem());
        // When the banner is not attached yet, onAttachedToWindow starts the loop later.
        if (isAttachedToWindow()) {
            startLoop();
        }
    }

    private boolean isLoopable() {
        return mAdapter != null && mAdapter.getItemCount() >= MIN_LOOP_COUNT;
    }

    private void addIndicators() {
        int realCount = mAdapter.getRealItemCount();
        int mode = mAdapter.getIndicatorMode();
        // With fewer than two real banners, no indicator row is built.
        if (mode == BannerAdapter.NO_INDICATORS || realCount < 2) {
            return;
        }
        AbsIndicatorBuilder<?> builder = mode == BannerAdapter.CUSTOM_INDICATOR
                ? mAdapter.getCustomIndicatorBuilder() : new OrdinaryDotsIndicatorBuilder();
        // A custom mode whose adapter returns no builder also shows no indicators.
        if (builder == null) {
            return;
        }
        int pageWidth = mAdapter.getHorizontalPageWidth() > 0 ? mAdapter.getHorizontalPageWidth() : DisplayUtil.getScreenWidth();
        // 起点：容器左侧一个零尺寸的占位，第一个指示器跟在它后面
        View anchor = new View(getContext());
        anchor.setId(View.generateViewId());
        LayoutParams anchorParams = new LayoutParams(0, 0);
        anchorParams.startToStart = LayoutParams.PARENT_ID;
        anchorParams.topToTop = LayoutParams.PARENT_ID;
        anchorParams.bottomToBottom = LayoutParams.PARENT_ID;
        mIndicatorContainer.addView(anchor, anchorParams);
        // All ids are assigned before any view is added, so each indicator's layout params can
        // refer to the next indicator's id.
        int[] ids = new int[realCount];
        for (int i = 0; i < realCount; i++) {
            AbsIndicator indicator = builder.buildIndicator(getContext(), pageWidth, realCount);
            indicator.setId(View.generateViewId());
            ids[i] = indicator.getId();
            mIndicators.add(indicator);
        }
        for (int i = 0; i < realCount; i++) {
            int leftId = i == 0 ? anchor.getId() : ids[i - 1];
            // The first indicator chains to the zero-size anchor. The last passes 0 as its right
            // neighbour because it has none.
            int rightId = i == realCount - 1 ? 0 : ids[i + 1];
            mIndicatorContainer.addView(mIndicators.get(i), builder.buildLayoutParams(leftId, rightId, mAdapter.getIndicatorSpacing()));
        }
        LayoutParams containerParams = mAdapter.getIndicatorLayoutParams();
        // Layout params supplied by the adapter are used as given.
        if (containerParams == null) {
            // 默认在底部居中
            containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            containerParams.startToStart = LayoutParams.PARENT_ID;
            containerParams.endToEnd = LayoutParams.PARENT_ID;
            containerParams.bottomToBottom = LayoutParams.PARENT_ID;
            containerParams.bottomMargin = DisplayUtil.dp2px(8);
        }
        addView(mIndicatorContainer, containerParams);
    }

    private void updateIndicators(int position) {
        int realCount = mIndicators.size();
        if (realCount == 0) {
            return;
        }
        int realPosition = position;
        if (isLoopable()) {
            // 0 is the wrap copy of the last banner; the grown list repeats the real banners in order
            realPosition = position == 0 ? realCount - 1 : (position - 1) % realCount;
        }
        for (int i = 0; i < realCount; i++) {
            mIndicators.get(i).onSelectStateChanged(i == realPosition);
        }
    }

    /**
     * 画廊模式：ViewPager2 内部 RecyclerView 左右留白，使相邻两页露出一部分
     */
    private void applyGalleryPadding(int width) {
        int pageWidth = mAdapter == null ? 0 : mAdapter.getHorizontalPageWidth();
        // Example: width 1080 and page width 900 give padding of 90 on each side. If the page is
        // not narrower than the banner, the padding is 0.
        int padding = pageWidth > 0 && width > pageWidth ? (width - pageWidth) / 2 : 0;
        // ViewPager2's first child is its internal RecyclerView.
        RecyclerView recyclerView = (RecyclerView) mViewPager2.getChildAt(0);
        recyclerView.setPadding(padding, 0, padding, 0);
        // Clipping is turned off only while there is padding, so the neighbouring pages draw into
        // the padding.
        recyclerView.setClipToPadding(padding == 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGalleryPadding(w);
    }

    /**
     * 翻到下一页；adapter 设置了翻页时长时用模拟拖动控制动画时长
     */
    private void showNextPage() {
        long duration = mAdapter.getScrollDuration();
        RecyclerView recyclerView = (RecyclerView) mViewPager2.getChildAt(0);
        final int pageWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        // Falls back to an ordinary smooth scroll when no duration is set, when the banner has not
        // been laid out yet, or when a fake drag is already running.
        if (duration <= 0 || pageWidth <= 0 || mViewPager2.isFakeDragging()) {
            mViewPager2.setCurrentItem(mViewPager2.getCurrentItem() + 1, true);
            return;
        }
        // The animator runs from 0 to one full page width. Each frame drags by the change since
        // the last frame, negated so the content moves toward the next page. Example: values 0,
        // 300 and 600 drag by -300 and then -300.
        ValueAnimator animator = ValueAnimator.ofInt(0, pageWidth);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int mDragged = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mViewPager2.fakeDragBy(-(value - mDragged));
                mDragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After a drag of a whole page width, ending the fake drag lets the pager settle
                // on the next page and fire its callbacks.
                mViewPager2.endFakeDrag();
            }
        });
        // beginFakeDrag must come before any fakeDragBy call from the update listener.
        mViewPager2.beginFakeDrag();
        animator.start();
    }

    private void startLoop() {
        stopLoop();
        // The first turn waits the initial delay plus one interval. Later turns, posted by
        // mLoopTask, wait only the interval. An interval of 0 or less disables auto-turning.
        if (isLoopable() && mAdapter.getIntervals() > 0) {
            postDelayed(mLoopTask, mAdapter.getInitialDelay() + mAdapter.getIntervals());
        }
    }

    private void stopLoop() {
        removeCallbacks(mLoopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页，松开后重新计时
        int action = ev.getActionMasked();
        // ACTION_UP or ACTION_CANCEL restarts the timer with the full initial delay. The event is
        // still passed on to the pager either way.
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
    }
}
