/*
 * Holds the banner items for a ViewPager2 carousel and builds one page per item, as a RecyclerView
 * adapter that subclasses finish by loading images and handling clicks. setDataList pads the list
 * by repeating it and puts a copy of the last item at the front and of the first at the end, so
 * the pager can wrap. addBanner keeps that layout and counts new banners for getPendingDiffCount.
 * The show mode picks the page view: a CardView holding a stretched ImageView, or an inflated
 * notification layout. The other setters only store values, such as transformers, indicator
 * settings, intervals and delays, which this class returns through its getters.
 */
package com.vivo.usercenter.ui.widget.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.usercenter.R;
import com.vivo.usercenter.databinding.BannerNotificationBinding;
import com.vivo.usercenter.ui.widget.banner.indicators.AbsIndicatorBuilder;
import com.vivo.usercenter.ui.widget.tablepage.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * banner ViewPager adapter
 *
 */
public abstract class BannerAdapter<T extends BannerBean> extends RecyclerView.Adapter<BannerViewHolder> {

    /**
     * Values for mShowMode, matched in onCreateViewHolder; the four card modes differ only in
     * corner radius and NOTIFICATION_MODE inflates a separate layout.
     */
    public static final int NORMAL_MODE = 0;
    public static final int CARD_MODE = 1;
    public static final int NOTIFICATION_NORMAL = 2;
    public static final int NOTIFICATION_CARD = 3;
    public static final int NOTIFICATION_MODE = 4;
    /**
     * Values for mIndicatorMode; of these only ORDINARY_DOTS is used here, as the constructor's
     * default.
     */
    public static final int NO_INDICATORS = 101;
    public static final int ORDINARY_DOTS = 102;
    public static final int CUSTOM_INDICATOR = 103;
    /**
     * setDataList stops repeating the list once it reaches this size or three times the real
     * count, whichever comes first.
     */
    private static final int MIN_BANNER_COUNT = 60;
    /**
     * A list of at least this size, checked after padding, gets wrap copies at both ends.
     */
    protected static final int MIN_COUNT = 2;
    /**
     * The padded list the pager shows, repeats and the two wrap copies included; getItemCount
     * returns its size.
     */
    protected List<T> mDataList;
    private int mIntervals;
    private long mScrollDuration;
    private int mCardRadius;
    /**
     * Banners added by addBanner since the last getPendingDiffCount call; incremented under a lock
     * on the class object.
     */
    protected int mPendingDiffCount = 0;
    private int mPaddingStart;
    private int mPaddingTop;
    private int mPaddingEnd;
    private int mPaddingBottom;
    private int mShowMode;
    private int mMarginStart;
    private int mMarginTop;
    private int mMarginEnd;
    private int mMarginBottom;
    private String mFloorPosition;
    private String mFloorName;

    public String getFloorPosition() {
        return mFloorPosition;
    }

    public void setFloorPosition(String floorPosition) {
        this.mFloorPosition = floorPosition;
    }

    public String getFloorName() {
        return mFloorName;
    }

    public void setFloorName(String floorName) {
        this.mFloorName = floorName;
    }


    private ConstraintLayout.LayoutParams mIndicatorLayoutParams;
    /**
     * Collects every transformer passed to addPageTransformer or setGalleryMode; this class only
     * adds to it, so repeated calls stack.
     */
    private final CompositePageTransformer mCompositePageTransformer;
    /**
     * Set only by setGalleryMode with a positive distance, otherwise it stays 0.
     */
    private int mHorizontalPageWidth;

    public long getScrollDuration() {
        return mScrollDuration;
    }

    // 控制翻页时长
    public void setScrollDuration(long scrollDuration) {
        mScrollDuration = scrollDuration;
    }

    public void setInitialDelay(long initialDelay) {
        this.mInitialDelay = initialDelay;
    }

    public long getInitialDelay() {
        return mInitialDelay;
    }

    private long mInitialDelay;

    /**
     * 设置Indicator 布局属性
     *
     * @param indicatorLayoutParams 布局属性
     */
    public void setIndicatorLayoutParams(ConstraintLayout.LayoutParams indicatorLayoutParams) {
        mIndicatorLayoutParams = indicatorLayoutParams;
    }

    /**
     * 获取Indicator 布局属性
     *
     * @return Layout params of indicator
     */
    public ConstraintLayout.LayoutParams getIndicatorLayoutParams() {
        return mIndicatorLayoutParams;
    }

    public CompositePageTransformer getCompositePageTransformer() {
        return mCompositePageTransformer;
    }

    /**
     * 添加ViewPager的滑动动画
     *
     * @param pageTransformer 滑动动画
     */
    public void addPageTransformer(ViewPager2.PageTransformer pageTransformer) {
        mCompositePageTransformer.addTransformer(pageTransformer);
    }

    /**
     * 底部指示器左右间距
     */
    private int mIndicatorSpacing;

    public int getHorizontalPageWidth() {
        return mHorizontalPageWidth;
    }

    public int getIndicatorSpacing() {
        return mIndicatorSpacing;
    }


    public AbsIndicatorBuilder getCustomIndicatorBuilder() {
        return mCustomIndicatorBuilder;
    }

    public void setCustomIndicatorBuilder(AbsIndicatorBuilder customIndicatorBuilder) {
        this.mCustomIndicatorBuilder = customIndicatorBuilder;
    }

    /**
     * 自定义底部指示器构造器
     */
    private AbsIndicatorBuilder mCustomIndicatorBuilder;

    public void setIndicatorSpacing(int indicatorSpacing) {
        this.mIndicatorSpacing = indicatorSpacing;
    }

    /**
     * ImageView width
     */
    private int mImageViewWidth;

    public int getImageViewWidth() {
        return mImageViewWidth;
    }

    public void setImageViewWidth(int imageViewWidth) {
        this.mImageViewWidth = imageViewWidth;
    }

    public int getImageViewHeight() {
        return mImageViewHeight;
    }

    public void setImageViewHeight(int imageViewHeight) {
        this.mImageViewHeight = imageViewHeight;
    }

    private int mImageViewHeight;

    public void setIntervals(int intervals) {
        this.mIntervals = intervals;
    }

    public int getIntervals() {
        return mIntervals;
    }


    /**
     * The list starts empty, so getItemCount is 0 until setDataList or addBanner runs; the card
     * radius of 33 goes to CardView.setRadius as pixels.
     */
    public BannerAdapter() {
        mDataList = new ArrayList<>();
        mIntervals = 5000;
        mCardRadius = 33;
        mPaddingBottom = mPaddingTop = mPaddingEnd = mPaddingStart = 0;
        mMarginTop = mMarginStart = mMarginEnd = mMarginBottom = 0;
        mShowMode = NORMAL_MODE;
        mImageViewHeight = mImageViewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        mScrollDuration = 0;
        mIndicatorSpacing = 4;
        mInitialDelay = 0;
        mHorizontalPageWidth = 0;
        mCompositePageTransformer = new CompositePageTransformer();
        mIndicatorMode = ORDINARY_DOTS;
    }

    /**
     * 设置相互展示的模式
     *
     * @param showMode showMode
     */
    public void setShowMode(int showMode) {
        mShowMode = showMode;
    }


    public int getShowMode() {
        return mShowMode;
    }


    /**
     * 指示器显示模式
     */
    private int mIndicatorMode;

    /**
     * Runs the defaults first, so the given list is then padded by setDataList.
     */
    public BannerAdapter(List<T> dataList) {
        this();
        setDataList(dataList);
    }

    /**
     * Number of distinct banners, taken before padding and raised by addBanner; it differs from
     * getItemCount once the list is padded.
     */
    private int mRealItemCount;

    /**
     * 设置底部指示器的显示模式
     *
     * @param indicatorMode 指示器模式
     */
    public void setIndicatorMode(int indicatorMode) {
        this.mIndicatorMode = indicatorMode;
    }


    public int getIndicatorMode() {
        return mIndicatorMode;
    }

    public void setDataList(List<T> dataList) {
        // The adapter keeps the caller's list object itself, so all padding below changes that
        // list in place; a null list fails at size().
        mDataList = dataList;
        mRealItemCount = mDataList.size();
        // 轮播图个数添加至 60 个
        while (mDataList.size() < MIN_BANNER_COUNT && mDataList.size() < mRealItemCount * 3) {
            mDataList.addAll(dataList);
        }
        // 设置最后一张与第一张图片为相邻图片
        if (dataList.size() >= MIN_COUNT) {
            // The first item is read before the insert at index 0 shifts it to index 1.
            BannerBean bannerBean = dataList.get(0);
            mDataList.add(0, dataList.get(dataList.size() - 1));
            mDataList.add((T) bannerBean);
        }
    }

    /**
     * 添加通知类轮播图
     */
    public void addBanner(T banner) {
        if (mDataList == null) {
            throw new RuntimeException("dataList is null !!");
        }
        // On a list without wrap copies the banner is only added, with no wrap copies.
        if (mDataList.size() == mRealItemCount) {
            mDataList.add(banner);
        } else {
            // Index 0 holds the wrap copy of the last banner. It is replaced by the new banner,
            // and a second copy goes just before the trailing wrap entry, so the new banner
            // becomes the last item.
            mDataList.remove(0);
            mDataList.add(0, banner);
            mDataList.add(mDataList.size() - 1, banner);
        }
        // The list grows by one in both branches (one add, or one remove and two adds), so the gap
        // between getItemCount and getRealItemCount stays the same.
        mRealItemCount++;
        // The class object is one lock shared by every BannerAdapter instance.
        synchronized (BannerAdapter.class) {
            mPendingDiffCount++;
        }
        // Rebinds all pages, since both the front wrap slot and the last real slot can change.
        notifyDataSetChanged();
    }

    /**
     * 获取待更新Item的个数
     */
    protected int getPendingDiffCount() {
        // Returns the count and resets it to 0, so each added banner is reported once: three
        // addBanner calls then a read give 3, and a second read gives 0.
        int temp = mPendingDiffCount;
        mPendingDiffCount = 0;
        return temp;
    }

    /**
     * Returns the live padded list, with wrap entries at both ends once setDataList has added
     * them.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * 设置画廊效果
     *
     * @param pageWidth       Image width
     * @param distance        相邻layout之间的间距
     * @param largeScaleRatio 若要实现直接移动到下一页时有类似放大的动效需要传入此参数，设置为中心图片的放大比例, 0 < largeScaleRatio <1.f
     */
    public void setGalleryMode(int pageWidth, int distance, float largeScaleRatio) {
        // A distance of 0 or less adds no margin transformer and leaves the page width at its
        // previous value.
        if (distance > 0) {
            addPageTransformer(new MarginPageTransformer(distance));
            mHorizontalPageWidth = pageWidth;
        }
        // The scale transformer is added only for ratios strictly between 0 and 1:
        // setGalleryMode(800, 16, 0.9f) adds both transformers, (800, 0, 1f) adds neither. Calling
        // twice stacks two of each.
        if (largeScaleRatio < 1.f && largeScaleRatio > 0.f) {
            addPageTransformer(new ScaleInTransformer(largeScaleRatio));
        }
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The CardView is created before the mode is checked and is discarded in
        // NOTIFICATION_MODE.
        CardView cardView = new CardView(parent.getContext());
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The mode is read when each holder is created, and viewType is not read, so RecyclerView
        // treats all pages as one type and may reuse a holder built under an earlier mode.
        switch (mShowMode) {
            case NORMAL_MODE:
                layoutParams.setMargins(mMarginStart, mMarginTop, mMarginEnd, mMarginBottom);
                cardView.setRadius(0f);
                break;
            case CARD_MODE:
                layoutParams.setMargins(mMarginStart, mMarginTop, mMarginEnd, mMarginBottom);
                cardView.setRadius(mCardRadius);
                break;
            case NOTIFICATION_NORMAL:
                layoutParams.setMargins(mMarginStart, mMarginTop, mMarginEnd, mMarginBottom);
                cardView.setRadius(0f);
                break;
            case NOTIFICATION_CARD:
                layoutParams.setMargins(mMarginStart, mMarginTop, mMarginEnd, mMarginBottom);
                cardView.setRadius(mCardRadius);
                break;
            // Notification pages skip the margins and card; the inflated root takes the image
            // width and height fields as its size.
            case NOTIFICATION_MODE:
                BannerNotificationBinding binding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.banner_notification, null, false);

                binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(mImageViewWidth, mImageViewHeight));
                return new BannerViewHolder(binding);

            // An unknown mode falls through with no margins and the CardView's default radius.
            default:
        }
        cardView.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mImageViewWidth, mImageViewHeight));
        // FIT_XY stretches the image to the view's size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        cardView.addView(imageView);
        return new BannerViewHolder(cardView, imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // position indexes the padded list: with wrap copies present, 0 is the copy of the last
        // banner and 1 the first real one, and the same index reaches onItemClick.
        final T bannerBean = mDataList.get(position);
        String url = bannerBean.getBannerUrl();
        // For notification holders this is the binding's notification icon, so the URL image loads
        // there.
        ImageView imageView = holder.getImageView();
        loadWithUrl(imageView, url);
        // The bean and position are captured at bind time; binding the holder again replaces the
        // listener.
        holder.itemView.setOnClickListener(v -> {
            this.onItemClick(v, position, bannerBean);
        });
    }

    /**
     * 定制化加载图片
     *
     * @param imageView 图片载体
     * @param url       需要加载图片的URL
     */
    public abstract void loadWithUrl(ImageView imageView, String url);

    /**
     * 轮播图点击触发动作
     *
     * @param view        被点击的对象
     * @param pos         轮播图位置
     * @param bannerBean 被点击的bannerBean
     */
    public abstract void onItemClick(View view, int pos, T bannerBean);

    @Override
    public int getItemCount() {
        // Counts the padded list, so three real banners give 14.
        return mDataList.size();
    }

    /**
     * 获取实际轮播图的个数
     */
    public int getRealItemCount() {
        return mRealItemCount;
    }


    /**
     * 设置轮播图内部间距
     *
     * @param margin margin
     */
    public void setMargin(int margin) {
        setMargin(margin, margin, margin, margin);
    }

    /**
     * 设置水平间距
     *
     * @param marginHorizontal ms
     */
    public void setMarginHorizontal(int marginHorizontal) {
        setMargin(marginHorizontal, 0, marginHorizontal, 0);
    }

    /**
     * Parameters run start, bottom, end, top, unlike the left, top, right, bottom order of
     * setMargins; setMarginHorizontal(m) thus gives start and end m, top and bottom 0. Values
     * apply only to holders created afterwards.
     */
    public void setMargin(int marginStart, int marginBottom, int marginEnd, int marginTop) {
        mMarginStart = marginStart;
        mMarginBottom = marginBottom;
        mMarginEnd = marginEnd;
        mMarginTop = marginTop;
    }

}
