/*
 * Builds a pull-down header: it inflates a header row and an image, and on system version 11 or
 * above fills the image with a layered drawable that the owner moves through onPositionChanged
 * while scrolling. Sizes given in dp become pixels once, after inflation, and layout passes cache
 * the image's bottom. The first addSubViews call swaps the default title and search views for the
 * caller's views.
 */
package com.vivo.frameworksupport.widget.holdlayout.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.frameworksupport.R;
import com.vivo.frameworksupport.common.VersionUtil;
import com.vivo.frameworksupport.common.theme.VivoThemeUtil;

import java.util.HashMap;
import java.util.Map;

public class BSHeaderLayout extends BaseHeaderLayout implements View.OnClickListener {
    private static final String TAG = "BSHeaderLayout";
    private Button mBbkTitleView;
    private int mBbkTitleViewHeight;
    private Context mContext;
    protected float mRomVersion;
    private HoldingDrawable mHoldingDrawable;
    private HoldingLayout mHoldingLayout;
    private LinearLayout mHeader;
    private ImageView mImageView;
    private int mImageViewBottom;
    private int mImageViewHeight;
    private float mLastTitleTopMargin;
    private Button mLeftButton;
    private int mMarginTop;
    private Button mSearchView;
    private Map<String, Object> mSubViewMap;
    private State mState = State.RESET;
    /**
     * These sizes start in dp and become pixels in initCommonParams; the text scales are plain
     * factors and stay as written.
     */
    private int mMaxTitleMarginTop = 12;
    private int mMinTitleMarginTop = 0;
    private float mMinTitleTextScale = 0.67f;
    private float mMaxTitleTextScale = 1.0f;
    private boolean isScaleTitle = true;
    private int mMaxTitleHeight = 60;
    private int mMinTitleTextSize = 16;
    private int mMaxTitleTextSize = 24;
    private boolean isSetTitleSize = true;
    private int mListViewMinScrollDistance = 200;
    /**
     * Cleared by the first addSubViews call, so the default views are removed only once.
     */
    private boolean isFirstRemoveSubViews = true;
    private int mSubViewsIndex = 0;
    /**
     * Slots 0 to 3 hold the sun, hill, mountain and plane ids in that order, matching the
     * per-layer arrays in HoldingDrawable.
     */
    private int[] mDrawablesId = new int[4];
    private Drawable[] mDrawables = new Drawable[4];
    private boolean isStartZoomEffect;

    public BSHeaderLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public BSHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BSHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.mRomVersion = VersionUtil.getSystemRomVersion();
        // Inflation must come first: it resolves the theme drawables and finds the header and
        // image that later calls use.
        inflateLayout(R.layout.vigour_bsheader_layout);
        initCommonParams();
    }

    /**
     * Run this only once; a second call would scale values that are already in pixels.
     */
    private void initCommonParams() {
        this.mMaxTitleMarginTop = dp2px(this.mMaxTitleMarginTop);
        this.mMinTitleMarginTop = dp2px(this.mMinTitleMarginTop);
        this.mMaxTitleHeight = dp2px(this.mMaxTitleHeight);
        this.mMinTitleTextSize = dp2px(this.mMinTitleTextSize);
        this.mMaxTitleTextSize = dp2px(this.mMaxTitleTextSize);
        this.mListViewMinScrollDistance = dp2px(this.mListViewMinScrollDistance);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here so getImageViewBottom can answer without a layout pass; before the first
        // layout it returns 0.
        this.mImageViewBottom = this.mImageView.getBottom();
        this.mImageViewHeight = this.mImageView.getHeight();
        if (this.mBbkTitleView != null) {
            this.mBbkTitleViewHeight = this.mBbkTitleView.getHeight();
        }
        // Runs once after zoom is turned on: a pivot at the left edge and vertical middle keeps
        // the left button's left edge fixed while it scales.
        if (this.isStartZoomEffect && this.isScaleTitle && this.mLeftButton != null) {
            this.isScaleTitle = false;
            this.mLeftButton.setPivotX(0.0f);
            this.mLeftButton.setPivotY(this.mLeftButton.getMeasuredHeight() / 2.0f);
        }
    }

    /**
     * Every state returns with no action; setState calls this only when the state differs.
     */
    private void onStateChanged(State state) {
        switch (state) {
            case HOLD:
            case RESET:
            default:
                return;
        }
    }

    public int getImageViewBottom() {
        Log.d(TAG, "getImageViewBottom: " + this.mImageViewBottom);
        return this.mImageViewBottom;
    }

    public void setState(State state) {
        if (this.mState != state) {
            this.mState = state;
            onStateChanged(state);
        }
    }

    public State getState() {
        return this.mState;
    }

    /**
     * Forwards the scroll to the drawable, which moves its layers; nothing happens when the
     * drawable was not built.
     */
    public void onPositionChanged(int scrollOffset, int scrollDistance, boolean isSpring) {
        if (this.mHoldingDrawable != null) {
            this.mHoldingDrawable.onTranslateYChanged(scrollOffset, scrollDistance, isSpring);
        }
    }

    public void onAlphaChanged(int scrollOffset) {
    }

    /**
     * Uses the system display density and rounds to the nearest pixel: at density 3, 12 dp gives
     * 36.5 and becomes 36.
     */
    private int dp2px(int dp) {
        return (int) ((((float) dp) * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public void setHoldingLayout(HoldingLayout holdingLayout) {
    }

    public Map<String, Object> getSubViews() {
        return this.mSubViewMap;
    }

    public void adjuseSubViewsInNoarmalState(int scrollDistance, float titleTopMarginScale, int listScrollOffsetY) {
    }

    /**
     * Throws on null. The first call removes the default title and search views; each view is then
     * appended to the header at full width and wrapped height.
     */
    public void addSubViews(View subView) {
        if (subView == null) {
            throw new IllegalStateException("added View cannot be null");
        }
        if (this.isFirstRemoveSubViews) {
            this.isFirstRemoveSubViews = false;
            removeBbkTileViewAndSearchView();
        }
        this.mHeader.addView(subView, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Each removed view leaves the map, the header and its field, and lowers mSubViewsIndex by
     * one.
     */
    private void removeBbkTileViewAndSearchView() {
        if (this.mBbkTitleView != null) {
            this.mSubViewMap.remove("BbkTitleView");
            this.mHeader.removeView(this.mBbkTitleView);
            this.mBbkTitleView = null;
            this.mSubViewsIndex--;
        }
        if (this.mSearchView != null) {
            this.mSubViewMap.remove("SearchView");
            this.mHeader.removeView(this.mSearchView);
            this.mSearchView = null;
            this.mSubViewsIndex--;
        }
    }

    /**
     * Attaches the inflated layout to this view; the drawable ids are filled first so they are
     * ready when the drawables are loaded.
     */
    public void inflateLayout(int layoutId) {
        initHeaderDrawable();
        View view = LayoutInflater.from(this.mContext).inflate(layoutId, this);
        this.mHeader = (LinearLayout) view.findViewById(R.id.header);
        this.mImageView = (ImageView) view.findViewById(R.id.holdingImg);
        this.mImageView.setOnClickListener(this);
        if (this.mRomVersion >= 11.0f) {
            for (int i = 0; i < this.mDrawables.length; i++) {
                this.mDrawables[i] = getResources().getDrawable(this.mDrawablesId[i], null);
            }
            this.mHoldingDrawable = new HoldingDrawable(this.mDrawables);
            this.mImageView.setImageDrawable(this.mHoldingDrawable);
            this.mSubViewMap = new HashMap<>();
        }
    }

    /**
     * Each slot is overwritten only when the theme returns a non-zero id.
     */
    private void initHeaderDrawable() {
        int sunDrawable = VivoThemeUtil.getInstance(this.mContext).getHoldingHeaderSunDrawable();
        if (sunDrawable != 0) {
            this.mDrawablesId[0] = sunDrawable;
        }
        int hillDrawable = VivoThemeUtil.getInstance(this.mContext).getHoldingHeaderHillDrawable();
        if (hillDrawable != 0) {
            this.mDrawablesId[1] = hillDrawable;
        }
        int mountainDrawble = VivoThemeUtil.getInstance(this.mContext).getHoldingHeaderMountainDrawable();
        if (mountainDrawble != 0) {
            this.mDrawablesId[2] = mountainDrawble;
        }
        int planeDrawable = VivoThemeUtil.getInstance(this.mContext).getHoldingHeaderPlaneDrawable();
        if (planeDrawable != 0) {
            this.mDrawablesId[3] = planeDrawable;
        }
    }

    /**
     * The flag takes effect in the next onLayout; when the title view exists, its top margin is
     * reset to the maximum.
     */
    public void setZoomEffect(boolean state) {
        this.isStartZoomEffect = state;
        if (this.mBbkTitleView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mBbkTitleView.getLayoutParams();
        params.topMargin = this.mMaxTitleMarginTop;
        this.mBbkTitleView.setLayoutParams(params);
    }

    /**
     * Only taps on the image trigger the spring back, and only when a holding layout is set.
     */
    public void onClick(View v) {
        if (this.mHoldingLayout != null && this.mImageView.equals(v)) {
            this.mHoldingLayout.springBack();
        }
    }
}
