/*
 * Fades a CommonTitleBar from transparent to opaque as a RecyclerView or a web view scrolls. Each
 * constructor stores one scroll source, the bar and a fade distance read from the
 * scroll_view_trans_height dimension. bindScrollChange then makes the bar transparent and attaches
 * a listener to that source. Both listeners feed a 0 to 1 alpha into showScrollTitleAlpha, which
 * can switch the status bar mode at a threshold. It then fades either the bar's background, with a
 * snapped 0 to 255 index, or the whole bar.
 */
package com.vivo.usercenter.ui.widget.titlebar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.usercenter.R;
import com.vivo.usercenter.ui.widget.webview.BaseCommonWebView;

/**
 * <TitleBar滑动透明>
 */
public class TitleBarTransHelper {
    private static final int MIN_DELAT = 3;
    private static final int TRANS_VALUE = 255;
    private RecyclerView mRecyclerView;
    private CommonTitleBar mCommonTitleBar;
    private BaseCommonWebView mWebView;
    /**
     * Distance in pixels over which alpha rises from 0 to 1; it stays 0 without a title bar, and
     * bindScrollChange then does nothing.
     */
    private int mTrasnDistancePx;
    /**
     * True fades only the title background; false changes the alpha of the whole bar view.
     */
    private boolean mShowFunctionIcon;


    /**
     * Alpha at which the status bar mode changes; 0 turns mode switching off.
     */
    private float mAlphaThreshold = 0;


    public TitleBarTransHelper(RecyclerView recyclerView, CommonTitleBar titleBar,boolean showFunctionIcon) {
        mRecyclerView = recyclerView;
        mCommonTitleBar = titleBar;
        mShowFunctionIcon = showFunctionIcon;
        if (mCommonTitleBar != null) {
            mTrasnDistancePx = mCommonTitleBar.getContext().getResources().getDimensionPixelSize(R.dimen.scroll_view_trans_height);
        }
    }


    public TitleBarTransHelper(RecyclerView recyclerView, CommonTitleBar titleBar) {
        this(recyclerView, titleBar,false);
    }

    public TitleBarTransHelper(BaseCommonWebView webView, CommonTitleBar titleBar) {
        this(webView, titleBar, 0);
    }

    public TitleBarTransHelper(BaseCommonWebView webView, CommonTitleBar titleBar, float alphaThreshold) {
        this(webView,titleBar,false,alphaThreshold);
    }

    public TitleBarTransHelper(BaseCommonWebView webView, CommonTitleBar titleBar,boolean showFunctionIcon, float alphaThreshold) {
        mWebView = webView;
        mCommonTitleBar = titleBar;
        mAlphaThreshold = alphaThreshold;
        mShowFunctionIcon = showFunctionIcon;
        if (mCommonTitleBar != null) {
            mTrasnDistancePx = mCommonTitleBar.getContext().getResources().getDimensionPixelSize(R.dimen.scroll_view_trans_height);
        }
    }

    /**
     * Must be called after construction for any fading to happen.
     */
    public void bindScrollChange() {
        if (mCommonTitleBar == null) {
            return;
        }
        // Starts fully transparent, as if the content were unscrolled.
        showStartTitleAlpha();
        if (mWebView != null) {
            bindScrollChangeWebView();
        } else if (mRecyclerView != null) {
            bindScrollChangeRecycleView();
        }
    }

    private void bindScrollChangeRecycleView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The first item's offset can only measure the scroll while that item is on
                // screen; once it has scrolled away, the bar stays opaque.
                if (layoutManager.getChildCount() > 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    View childAt = layoutManager.getChildAt(0);
                    if (childAt == null) {
                        return;
                    }
                    int[] location = new int[2];
                    childAt.getLocationOnScreen(location);
                    // Negates the first child's screen y, so the value grows as the list scrolls
                    // up; because these are screen coordinates, the list's own position on screen
                    // also shifts it.
                    int absDelta = -location[1];
                    // A negative delta, with the first child below the screen top, matches neither
                    // branch and leaves the alpha unchanged.
                    if (absDelta >= 0 && absDelta <= mTrasnDistancePx) {
                        // With a distance of 200 px and the first child at y = -50, absDelta is 50
                        // and alpha is 0.25.
                        float alpha = absDelta * 1.0f / mTrasnDistancePx;
                        showScrollTitleAlpha(alpha);
                    } else if (absDelta > mTrasnDistancePx) {
                        showScrollTitleAlpha(1f);
                    }
                } else {
                    showScrollTitleAlpha(1f);
                }
            }
        });
    }

    private void bindScrollChangeWebView() {
        mWebView.setOnScrollChangeListener(new BaseCommonWebView.OnScrollChangeListener() {

            @Override
            public void onScrollChanged(float alpha) {
                showScrollTitleAlpha(alpha);
            }

            @Override
            public int getNaviHeight() {
                return mTrasnDistancePx;
            }

            @Override
            public int getAlphaOffset() {
                return 0;
            }
        });
    }

    private void showStartTitleAlpha(){
        if (mShowFunctionIcon) {
            mCommonTitleBar.setTitleBackgroudnAlpha(0, 0);
        } else {
            mCommonTitleBar.setAlpha(0);
        }
    }



    private void showScrollTitleAlpha(float alpha){

        // Alpha below the threshold selects mode 1; at or above it, STATUS_BAR_MODE_DARK.
        if (mAlphaThreshold != 0) {
            if (alpha < mAlphaThreshold) {
                mCommonTitleBar.setStatusBarMode(1);
            } else {
                mCommonTitleBar.setStatusBarMode(CommonTitleBar.STATUS_BAR_MODE_DARK);
            }
        }

        if (mShowFunctionIcon) {
            // Scales alpha to 0 to 255 and snaps values near either end: alpha 0.99 gives 252 and
            // stays, 0.995 gives 253 and becomes 255, and 0.01 gives 2 and becomes 0.
            int alphaIndex = (int) (255 * alpha);
            if (alphaIndex > 252) {
                alphaIndex = 255;
            } else if (alphaIndex < 3) {
                alphaIndex = 0;
            }
            mCommonTitleBar.setTitleBackgroudnAlpha(alpha, alphaIndex);
        } else {
            mCommonTitleBar.setAlpha(alpha);
        }
    }
}
