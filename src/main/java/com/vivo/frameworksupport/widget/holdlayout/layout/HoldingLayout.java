/*
 * Turns a vertical LinearLayout into a pull-down container. The constructor adds a header as the
 * first child and sets a negative top padding, so the header starts hidden; a downward drag then
 * scrolls the whole layout to a negative scrollY to reveal it. dispatchTouchEvent,
 * onInterceptTouchEvent and onTouchEvent use isReadyForPull to decide whether a vertical move goes
 * to the header or stays with the child list, and pullHeaderLayout moves the header, damping it
 * past mHeaderPadding. On release a ReboundOverScroller flings or springs, calling update() each
 * frame and stop() at the end, where the header state and listeners are set. Many entry points do
 * nothing below ROM version 11 unless iscancelRomLimit passed.
 */
package com.vivo.frameworksupport.widget.holdlayout.layout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.vivo.frameworksupport.common.VersionUtil;
import com.vivo.frameworksupport.widget.holdlayout.utils.FlingListener;
import com.vivo.frameworksupport.widget.holdlayout.utils.ReboundOverScroller;
import com.vivo.frameworksupport.widget.holdlayout.utils.ScrollerListener;

import java.util.Map;

/**
 * Implements the scroller callbacks update, stop and continueToSpringBack, so
 * mReboundOverScroller.start(this) can drive the scroll position frame by frame.
 */
public class HoldingLayout extends LinearLayout implements ScrollerListener, FlingListener {

  /**
   * Only mActivePointerId is ever set to this value (on ACTION_UP); the dispatch pointer id starts
   * at the int default 0.
   */
  private final int INVALID_POINTER = -1;
  private static final String TAG = "HoldingLayout";
  //  Max value for fling velocity
  private static final int MAXIMUM_FLING_VELOCITY = 10000;
  private static final int MINIMUM_FLING_VELOCITY = 2000;
  private static final int SPRING_FLING_MIN_VELOCITY = 2000;
  /**
   * In dp; initSpringParams converts it to px and uses it as the over-scroll span past
   * mHeaderPadding for both damping and header positioning.
   */
  private static final int MAXIMUM_SCROLL_OVERY = 100;

  private WindowManager mWindowManager;

  private Context mContext;
  protected float mRomVersion;
  protected boolean mCancelRomLimit;
  private boolean mInterceptEnable = true;

  // min x or y distance to trigger a touch slop
  private int mTouchSlop = 2;
  // springback end position
  private static final int SPRING_BACK_END_POSTION = -100;
  /**
   * In dp, then made px in initCommonParams; a negative pull distance, so a spring-back aimed here
   * passes through 0, and update() stops the scroll at 0.
   */
  private int mSpringBackEndPosition = SPRING_BACK_END_POSTION;

  // Minimum velocity to initiate a fling
  private int mMinimumVelocity = MINIMUM_FLING_VELOCITY;
  // Maximum velocity to initiate a fling
  private int mMaximumVelocity = MAXIMUM_FLING_VELOCITY;

  protected IScrollingView mScrollingView;
  protected HeaderStateChangedListener mHeaderStateChangedListener;
  /**
   * Set on an upward release while a touch started at or beyond the holding position; the next
   * DOWN or MOVE aborts the running animation and clears it.
   */
  private boolean isFlingUp;

  /* The Listeners We Need */
  private HeaderScrollDistanceListener mHeaderScrollDistanceListener;
  private ReboundOverScroller mReboundOverScroller;

  private float mTouchX;
  private float mTouchY;

  // dispatch
  private float mDispatchX;
  private float mDispatchY;
  private int mActivePointerId;
  private int mDispatchActivePointerId;

  /**
   * Pull distance, as a positive number of pixels, at release; compared with mTouchDownRecord to
   * tell whether the drag grew the pull.
   */
  private int mTouchUpRecord;
  private int mTouchDownRecord;

  private VelocityTracker mVelocityTracker;
  /**
   * Stores the negated release velocity, so an upward release gives a positive value; stop() caps
   * it and may hand it to scrollingViewFling.
   */
  private int mSpringBackVelocity;
  private boolean isSpringBackScroll;

  protected int mScreenHeight;

  private boolean mIntercepted;

  /**
   * This class reads mHeaderPadding, mMaxScrollY and mMaxDampingParams but never assigns them, so
   * they stay 0 unless a subclass sets them; mHeaderPadding is the pull distance of the holding
   * position.
   */
  protected int mHeaderPadding;
  protected int mListViewPaddingTop;
  protected int mMaxScrollY;
  protected int mMaxOverScrollY = MAXIMUM_SCROLL_OVERY;
  protected float mMaxDampingParams;

  /* Zoom effect layout parameter and status */
  private float mLastTitleTopMargin;
  private boolean isZooming;
  private boolean isStartZoomEffect;
  private float mLastTitleScrollY;
  private boolean isHoldingModeTouch;
  private int mMaxTitleMarginTop = 12;
  private int mMinTitleMarginTop = 0;
  private int mListViewMinScrollDistance = 200;
  private int mListViewAutoFlingMinDistance = 0;

  /**
   * In dp; a negative top padding pulls the header above the visible area so the layout opens with
   * it hidden.
   */
  private int mInitPaddingTop = -222;

  protected BaseHeaderLayout mHeaderLayout;
  private HeaderType mHeaderType = HeaderType.BS;

  /**
   * Values passed to HeaderStateChangedListener; the header view's own state uses
   * BaseHeaderLayout.State instead.
   */
  public static final int RESET = 0;
  public static final int SCROLLING = 1;
  public static final int HOLDING = 2;

  /**
   * Returns true only when the context's package name equals the one hard-coded string, which
   * lifts the below-11 restriction in most gated methods.
   */
  private boolean iscancelRomLimit() {
    if (mContext != null) {
      return "com.android.filemanager".equals(mContext.getPackageName());
    }

    return false;
  }

  public HoldingLayout(Context context) {
    this(context, null);
  }

  public HoldingLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HoldingLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    // mCancelRomLimit and mRomVersion must be set before anything else reads them, because every
    // touch and setter method checks them.
    mCancelRomLimit = iscancelRomLimit();
    mRomVersion = VersionUtil.getSystemRomVersion();
    this.setOrientation(LinearLayout.VERTICAL);
    // Order matters: initCommonParams sets the hidden padding and the velocity tracker, the header
    // is then added as the first child, and the scroller comes last.
    initCommonParams(context);
    inflateHeaderLayout(context);
    initSpringParams(context);
  }

  private void initCommonParams(Context context) {
    // Each field holds dp until this call turns it into px, e.g. a touch slop of 2 dp at density
    // 2.75 gives (int)(5.5 + 0.5) = 6 px.
    mTouchSlop = dp2px(mTouchSlop);
    mListViewAutoFlingMinDistance = dp2px(mListViewAutoFlingMinDistance);
    mMaxTitleMarginTop = dp2px(mMaxTitleMarginTop);
    mMinTitleMarginTop = dp2px(mMinTitleMarginTop);
    mSpringBackEndPosition = dp2px(mSpringBackEndPosition);
    mInitPaddingTop = dp2px(mInitPaddingTop);
    initPaddingTop(mInitPaddingTop);
    mListViewMinScrollDistance = dp2px(mListViewMinScrollDistance);
    if (mVelocityTracker == null) {
      mVelocityTracker = VelocityTracker.obtain();
    }

    mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // Taken once, so mScreenHeight does not follow later rotation or resizing.
    mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
  }

  /*
    Inflate the header
    Do not need to override
   */
  private void inflateHeaderLayout(Context context) {
    // Always starts with the BS header type, so setHeaderLayoutType(BS) is a no-op until the type
    // is changed.
    mHeaderLayout = new BSHeaderLayout(context);
    mHeaderLayout.setHoldingLayout(this);
    mHeaderType = HeaderType.BS;
    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
       ViewGroup.LayoutParams.WRAP_CONTENT);
    this.addView(mHeaderLayout, params);
  }

  private void initSpringParams(Context context) {
    mReboundOverScroller = new ReboundOverScroller(context);
    mMaxOverScrollY = dp2px(mMaxOverScrollY);
  }

  private void initPaddingTop(int initPadding) {
    setPadding(0, initPadding, 0, 0);
  }

  /**
   * Below ROM 11 events pass straight through here; unlike the other methods, this check ignores
   * mCancelRomLimit.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // 11以上有新的滑动方法
    if (mRomVersion < 11) {
      return super.dispatchTouchEvent(ev);
    }

    final int action = ev.getActionMasked();
    final int index = ev.getActionIndex();
    // Every event is fed to the tracker before dispatch, so onTouchEvent can read the release
    // velocity on ACTION_UP.
    mVelocityTracker.addMovement(ev);

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        mDispatchActivePointerId = ev.getPointerId(0);
        mDispatchY = ev.getY(0);
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        mDispatchActivePointerId = ev.getPointerId(index);
        mDispatchY = ev.getY(index);
        break;
      case MotionEvent.ACTION_POINTER_UP:
        final int upPointerId = ev.getPointerId(index);
        if (mDispatchActivePointerId == upPointerId) {
          // The replacement pointer is whichever of the first two pointers did not lift, so with
          // three or more fingers the choice is limited to indexes 0 and 1.
          final int newPointerIndex = index == 0 ? 1 : 0;
          mDispatchActivePointerId = ev.getPointerId(newPointerIndex);
          mDispatchY = ev.getY(newPointerIndex);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (INVALID_POINTER == mDispatchActivePointerId) {
          return false;
        }
        final int dispatchPointerIndex = ev.findPointerIndex(mDispatchActivePointerId);
        final float dispatchY = ev.getY(dispatchPointerIndex);
        float deltaY = dispatchY - mDispatchY;
        float absDiff = Math.abs(deltaY);
        mDispatchY = ev.getY(dispatchPointerIndex);
        // When called before super.dispatchTouchEvent, the flag applies to this same event: true
        // makes ViewGroup skip this layout's and its ancestors' onInterceptTouchEvent, so the
        // child keeps the stream, and false lets the pull be taken. ViewGroup clears the flag
        // again on each ACTION_DOWN.
        if (isReadyForPull(deltaY)) {// 做下拉处理
          requestDisallowInterceptTouchEvent(false);
        } else {// 否则将事件分发给父view
          requestDisallowInterceptTouchEvent(true);
        }
        break;
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // 11以下为老的滑动方式，不拦截该事件
    if (!mInterceptEnable || ((mRomVersion < 11) && !mCancelRomLimit)) {
      return false;
    }

    final int action = ev.getActionMasked();
    final int index = ev.getActionIndex();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Save the ID of the pointer
        mActivePointerId = ev.getPointerId(0);
        // HoldingMode scrolling, intercept the Fling event
        if (mReboundOverScroller != null && mScrollingView != null
           && mScrollingView.isScrollingViewNotNull() && !isListViewInTopEdge()) {
          // 向上的惯性滑动时，意味着listView滚动，所以需要停止拖动事件
          if (isFlingUp) {
            isFlingUp = false;
            mReboundOverScroller.abortAnimation();
            mIntercepted = false;
            break;
          }

        }

        mTouchX = ev.getX(0);
        mTouchY = ev.getY(0);

        mTouchDownRecord = Math.abs(getScrollY());
        mSpringBackVelocity = 0;
        int absY = Math.abs(getScrollY());
        // A touch starting at or past the holding position counts as holding-mode, which later
        // lets an upward release set isFlingUp.
        isHoldingModeTouch = absY >= mHeaderPadding;

        // Intercepts at once when the layout is part way between hidden and holding (neither 0 nor
        // exactly mHeaderPadding), no zoom is running and the list is at its top, so a finger can
        // catch the header mid-animation.
        mIntercepted = (absY != 0) && (mHeaderPadding != absY) && !isZooming
           && isListViewInTopEdge();
        break;
      case MotionEvent.ACTION_MOVE:
        // Deltas are taken from the previous move, not from the down point, so the direction test
        // looks only at the latest step.
        final float diffX = ev.getX(index) - mTouchX;
        final float diffY = ev.getY(index) - mTouchY;

        final float absX = Math.abs(diffX);
        final float absY1 = Math.abs(diffY);

        mTouchX = ev.getX(index);
        mTouchY = ev.getY(index);

        // Directly judged transverse
        if (absX > absY1) {
          mIntercepted = false;
          break;
        }

        // Transverse sliding will not be detection interception
        if (absY1 != 0) {
          // A zero vertical step keeps the previous decision instead of clearing it.
          mIntercepted = isReadyForPull(diffY);
        }
        break;
      case MotionEvent.ACTION_UP:
        break;
      case MotionEvent.ACTION_POINTER_UP:
        break;
    }
    return mIntercepted;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // 11以下为老的滑动方式，不执行ontouch事件
    if (!mInterceptEnable || ((mRomVersion < 11) && !mCancelRomLimit)) {
      return false;
    }

    final int action = ev.getActionMasked();
    final int index = ev.getActionIndex();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        mTouchDownRecord = Math.abs(getScrollY());
        // Claims the gesture so the following moves come to this method.
        return true;
      case MotionEvent.ACTION_MOVE:
        if (mReboundOverScroller != null && mScrollingView != null
           && mScrollingView.isScrollingViewNotNull() && !isListViewInTopEdge()) {
          // 向上的惯性滑动时，listView滚动
          if (isFlingUp) {
            isFlingUp = false;
            mReboundOverScroller.abortAnimation();
            // Rewriting the event as ACTION_DOWN and re-dispatching it restarts dispatch, so the
            // children get a fresh gesture start at the current finger position.
            ev.setAction(MotionEvent.ACTION_DOWN);
            dispatchTouchEvent(ev);
            break;
          }
        }
        // Stops any animation so the finger alone drives the scroll position during the drag.
        mReboundOverScroller.cancel();

        final int pointerIndex = ev.findPointerIndex(mActivePointerId);
        if (INVALID_POINTER == mDispatchActivePointerId || INVALID_POINTER == pointerIndex) {
          return false;
        }
        final float y = ev.getY(pointerIndex);
        final float diff = y - mTouchY;

        mTouchY = ev.getY(pointerIndex);
        // To pull the header
        if (isReadyForPull(diff)) {
          // diff is the finger's step since the last move; positive means downward and widens the
          // pull.
          pullHeaderLayout(diff);
        }
        // 下拉距离不够，将事件切换给listview
        else {
          // The pull can no longer grow, so the header is reset and the rest of the gesture goes
          // to the list as a new down event.
          mHeaderLayout.setState(BaseHeaderLayout.State.RESET);
          if (mHeaderStateChangedListener != null) {
            mHeaderStateChangedListener.onHeaderStateChanged(RESET);
          }
          ev.setAction(MotionEvent.ACTION_DOWN);
          dispatchTouchEvent(ev);
        }
        break;
      case MotionEvent.ACTION_UP:
        mActivePointerId = INVALID_POINTER;
        // Units of 1000 give pixels per second, capped at mMaximumVelocity (10000), so velocityY
        // is at most 10000 in either direction.
        mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
        int scrollY = getScrollY();

        mTouchUpRecord = Math.abs(scrollY);
        // Rebound to the original position or to the holding position
        if (mTouchUpRecord < mHeaderPadding) {
          float velocityY = mVelocityTracker.getYVelocity();
          // A negative velocityY means the finger moved up; the flag is checked on the next touch
          // to abort the fling.
          if (velocityY < 0 && isHoldingModeTouch) {
            isFlingUp = true;
          }
          // The release speed is compared; the fling gets a fifth of it, e.g. 5000 px/s becomes 1000.
          float velocity = velocityY * 0.2f;
          // Desire to roll the fling
          if (velocityY > mMinimumVelocity) {
            mReboundOverScroller
               .fling(-scrollY, (int) velocity, 0, mHeaderPadding, mMaxOverScrollY);
          }
          // End at the holding position
          else if ((mTouchUpRecord > mHeaderPadding / 2) && (mTouchUpRecord
             - mTouchDownRecord) > 0) {
            mReboundOverScroller.springBackToEndY(-getScrollY(), mHeaderPadding);
          }
          // Try to let yourself back to the original location
          else {
            mSpringBackVelocity = (int) -velocityY;
            isSpringBackScroll = true;
            // isSpringBackScroll marks this animation so stop() may pass mSpringBackVelocity on to
            // scrollingViewFling.
            mReboundOverScroller.springBackToEndY(-getScrollY(), mSpringBackEndPosition, (int) velocityY);
          }
        } else {
          // At or beyond the holding position the header always settles at mHeaderPadding,
          // whatever the velocity.
          mReboundOverScroller.springBackToEndY(-getScrollY(), mHeaderPadding);
        }
        // Scroller positions are positive pull distances (the negated scrollY); update() is called
        // with them each frame.
        mReboundOverScroller.start(this);
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        mActivePointerId = ev.getPointerId(index);
        mTouchY = ev.getY(index);
        break;
      case MotionEvent.ACTION_POINTER_UP:
        final int upPointerId = ev.getPointerId(index);
        if (mActivePointerId == upPointerId) {
          final int newPointerIndex = index == 0 ? 1 : 0;
          mActivePointerId = ev.getPointerId(newPointerIndex);
          mTouchY = ev.getY(newPointerIndex);
        }
        break;
    }
    return super.onTouchEvent(ev);
  }

  /**
   * Moves the layout by one finger step moveY and keeps the header's position, alpha and state in
   * step. Example with padding 200: scrollY -100 and moveY 30 give targetY 130, which is not over
   * the header, so the header gets 130 and scrollBy(0, -30) leaves scrollY at -130.
   */
  private void pullHeaderLayout(float moveY) {
    int scrollY = getScrollY();
    int absY = Math.abs(scrollY);

    //The state of the header
    final BaseHeaderLayout.State headerState = BaseHeaderLayout.State.SCROLL;
    int targetY = (int) (absY + moveY);
    // Sets SCROLL and notifies only on the first step of a drag, not on every move.
    if (headerState != mHeaderLayout.getState()) {
      mHeaderLayout.setState(BaseHeaderLayout.State.SCROLL);
      if (mHeaderStateChangedListener != null) {
        mHeaderStateChangedListener.onHeaderStateChanged(SCROLLING);
      }
    }

    // If you have crossed the boundary, you need to damp the sliding
    final boolean isOverHeader = targetY > mHeaderPadding;

    // No beyond or equal to the boundary value, directly related
    if (!isOverHeader) {
      if (targetY <= 0) {
        targetY = 0;
      }
      mHeaderLayout.onPositionChanged(targetY, mHeaderPadding, false);
      mHeaderLayout.onAlphaChanged(targetY);
    } else {
      // After the boundary, damping scrolling
      moveY /= getDampingParams(absY - mHeaderPadding);
      int offset = (int) (absY + moveY);
      int diffValue = offset - mHeaderPadding;
      if (diffValue <= 0) {
        diffValue = 0;
      }
      mHeaderLayout.onPositionChanged(diffValue, mMaxOverScrollY, isOverHeader);
      // Once past the header, alpha stays at the value for the full holding distance.
      mHeaderLayout.onAlphaChanged(mHeaderPadding);
    }

    // Dragging back past the initial position resets to the original position
    if (moveY < 0 && (scrollY - moveY) >= 0) {
      scrollTo(0, 0);
      if (mHeaderScrollDistanceListener != null) {
        mHeaderScrollDistanceListener.onHeaderScrollDistanceChanged(0, mHeaderPadding);
      }
      return;
    }

    // When surpassing the limit position, stop at the limit
    float over = absY + moveY;
    // Clamps at mMaxScrollY; with mMaxScrollY left at 0, any downward step already meets this test
    // and the scroll stays at 0.
    if (moveY > 0 && over >= mMaxScrollY) {
      scrollTo(0, -mMaxScrollY);
      return;
    }

    if (mHeaderScrollDistanceListener != null) {
      // The reported distance is the pre-move pull clamped to [0, mHeaderPadding], e.g. padding
      // 200 and absY 260 report 200.
      mHeaderScrollDistanceListener
         .onHeaderScrollDistanceChanged((absY <= mHeaderPadding ? absY : mHeaderPadding) <= 0 ? 0
            : (absY <= mHeaderPadding ? absY : mHeaderPadding), mHeaderPadding);
    }

    scrollBy(0, -(int) moveY);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Obtains a new tracker after a re-attach, because onDetachedFromWindow recycles and clears
    // it.
    if (mVelocityTracker == null) {
      mVelocityTracker = VelocityTracker.obtain();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (mVelocityTracker != null) {
      mVelocityTracker.recycle();
      mVelocityTracker = null;
    }
    super.onDetachedFromWindow();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // A header left in HOLD snaps back to 0 without animation whenever window visibility changes.
    if (mHeaderLayout != null && BaseHeaderLayout.State.HOLD == mHeaderLayout.getState()) {
      springBackDirectly();
    }
  }

  public void setInterceptEnabled(boolean enable) {
    // 11以下为老的滑动方式
    if (mRomVersion < 11 && !mCancelRomLimit) {
      return;
    }
    mInterceptEnable = enable;
  }

  public Map<String, Object> getHeaderSubViews() {
    return mHeaderLayout.getSubViews();
  }

  @Override
  public void continueToSpringBack() {

  }

  /**
   * Resets instantly with no animation; when already at 0 it changes nothing and notifies no one.
   */
  public void springBackDirectly() {
    // 11以下为老的滑动方式
    if (mRomVersion < 11 && !mCancelRomLimit) {
      return;
    }
    if (getScrollY() != 0) {
      scrollTo(0, 0);
      mHeaderLayout.setState(BaseHeaderLayout.State.RESET);
      if (mHeaderStateChangedListener != null) {
        mHeaderStateChangedListener.onHeaderStateChanged(RESET);
      }
      if (mHeaderScrollDistanceListener != null) {
        mHeaderScrollDistanceListener.onHeaderScrollDistanceChanged(0, mHeaderPadding);
      }
    }
  }

  /**
   * Animates the layout back to its original position.
   */
  public void springBack() {
    // 11以下为老的滑动方式
    if (mRomVersion < 11 && !mCancelRomLimit) {
      return;
    }
    int scrollY = getScrollY();
    // Animates from the current pull distance to 0; stop() then sets the final state.
    if (mReboundOverScroller != null && scrollY != 0) {
      mReboundOverScroller.springBackToEndY(-scrollY, 0);
      mReboundOverScroller.start(this);
    }
  }

  /**
   * Converts dp to px
   */
  private int dp2px(int dpValue) {
    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
    // Uses system-wide metrics, not the context's; the +0.5 rounds positive values, but for
    // negatives the int cast truncates toward zero, e.g. -222 dp at density 3 gives (int)(-665.5)
    // = -665.
    return (int) (dpValue * dm.density + 0.5f);
  }

  /**
   * @param diff Move the distance
   * @return It is ready for Pull conditions are met
   */
  private boolean isReadyForPull(float diff) {
    // 下拉时listView可见第一个item
    Log.d(TAG, "isListViewInTopEdge:" + isListViewInTopEdge() + " scrollY:" + getScrollY() + " deltaY:" + diff);
    // A pull is allowed only with the list at its top, and either the layout already pulled open
    // (scrollY < 0) or closed with a downward step. Because isListViewInTopEdge returns false
    // here, the base class never starts a pull unless a subclass overrides it.
    return isListViewInTopEdge() && (getScrollY() < 0 || (getScrollY() == 0 && diff > 0));
  }

  /**
   * Make yourself slide up in line with the HeaderLayout
   *
   * @param velocity Sliding speed
   */
  protected void scrollingViewFling(int velocity) {

  }

  @Override
  public void update() {
    // currY is the pull distance as a positive number, the opposite sign of scrollY.
    int currY = mReboundOverScroller.getCurrY();
    if (mHeaderScrollDistanceListener != null) {
      mHeaderScrollDistanceListener
         .onHeaderScrollDistanceChanged((currY >= mHeaderPadding ? mHeaderPadding : currY) <= 0 ? 0
            : (currY >= mHeaderPadding ? mHeaderPadding : currY), mHeaderPadding);
    }

    //The status schedule ends
    if (currY <= 0) {
      scrollTo(0, 0);
      mReboundOverScroller.cancel();
      mHeaderLayout.onPositionChanged(0, mHeaderPadding, false);
      mHeaderLayout.onAlphaChanged(0);
      return;
    }

    final boolean isOverHeader = (currY - mHeaderPadding) > 0;

    int difVlaue = currY - mHeaderPadding;
    if (isOverHeader) {
      mHeaderLayout.onPositionChanged(difVlaue, mMaxOverScrollY, isOverHeader);
    } else {
      mHeaderLayout.onPositionChanged(currY, mHeaderPadding, isOverHeader);
      mHeaderLayout.onAlphaChanged(currY);
    }

    //Set the scrolling position, limited to the max scroll distance
    scrollTo(0, -(currY >= mMaxScrollY ? mMaxScrollY : currY));
    postInvalidateOnAnimation();
  }

  @Override
  public void stop() {
    // Caps the handed-on velocity at 10000 and passes it on only above 2000, so slow spring-backs
    // do not fling the list.
    if (mSpringBackVelocity > MAXIMUM_FLING_VELOCITY) {
      mSpringBackVelocity = MAXIMUM_FLING_VELOCITY;
    }
    if (isSpringBackScroll) {
      if (mSpringBackVelocity > SPRING_FLING_MIN_VELOCITY) {
        isSpringBackScroll = false;
        scrollingViewFling(mSpringBackVelocity);
      }
    }

    int scrollY = getScrollY();
    int absY = Math.abs(scrollY);

    // headerLayout adjusts the state
    if (scrollY >= 0) {
      if (mHeaderStateChangedListener != null) {
        mHeaderStateChangedListener.onHeaderStateChanged(RESET);
      }
      mHeaderLayout.setState(BaseHeaderLayout.State.RESET);
    }

    if (mHeaderPadding == absY) {
      if (mHeaderStateChangedListener != null) {
        mHeaderStateChangedListener.onHeaderStateChanged(HOLDING);
      }
      mHeaderLayout.setState(BaseHeaderLayout.State.HOLD);
    }
  }

  /**
   * Damping factor that grows linearly with the over-scroll distance
   *
   * @param scrollY Y axis scrolling distance
   * @return Damping factor
   */
  private final float getDampingParams(int scrollY) {
    if (mMaxOverScrollY == 0 || scrollY < 0) {
      return 1.0f;
    }
    // Grows linearly from 1 at the header edge to mMaxDampingParams at mMaxOverScrollY; e.g. max
    // 3, span 300 px, overshoot 150 gives 2/300 * 150 + 1 = 2. With mMaxDampingParams left at 0
    // the factor falls below 1 and can reach 0.
    return ((mMaxDampingParams - 1.0f) / mMaxOverScrollY) * scrollY + 1.0f;
  }

  /**
   * 判断列表视区是否处于顶端（判断listView的第一个元素是否可见）,默认返回false
   */
  protected boolean isListViewInTopEdge() {
    // Subclasses must override this for any pull or interception to happen.
    return false;
  }

  /**
   * @param headerScrollDistanceListener Scrolling distance listener
   */
  public void setHeaderScrollDistanceListener(
     HeaderScrollDistanceListener headerScrollDistanceListener) {
    // 11以下为老的滑动方式
    if (mRomVersion < 11 && !mCancelRomLimit) {
      return;
    }
    mHeaderScrollDistanceListener = headerScrollDistanceListener;
  }

  public void setHeaderStateChangedListener(
     HeaderStateChangedListener headerStateChangedListener) {
    // 11以下为老的滑动方式
    if (mRomVersion < 11 && !mCancelRomLimit) {
      return;
    }
    mHeaderStateChangedListener = headerStateChangedListener;
  }

  public interface HeaderScrollDistanceListener {

    /**
     * HeaderLayout move callback
     *
     * @param distance Scroll the distance
     */
    void onHeaderScrollDistanceChanged(int distance, int maxDistance);
  }

  public interface HeaderStateChangedListener {

    /**
     * The status of the header changes, the current call back state
     *
     * @param headerState Header状态：RESET #SCROLLING #HOLDING
     */
    void onHeaderStateChanged(int headerState);
  }

  /**
   * Maps the list's scroll height to a title gap that shrinks from mMaxTitleMarginTop to
   * mMinTitleMarginTop, then scrolls the layout up by the shrink. Example at density 3: max 36 px,
   * min 0, denominator 600 and height 300 give 18, so the layout scrolls to y 18.
   */
  public void adjustHeaderSubViewsState(int maxRelativeScrollHeight,
     float relativeScrollCurrentHeight) {
    // 11以下为老的滑动方式
    if (mRomVersion < 11 && !mCancelRomLimit) {
      return;
    }
    if (!isStartZoomEffect) {
      return;
    }
    int denominator = mListViewMinScrollDistance;
    // The denominator is never below mListViewMinScrollDistance, so a short list cannot make the
    // zoom change abruptly.
    if (maxRelativeScrollHeight >= denominator) {
      denominator = maxRelativeScrollHeight;
    }
    float childrenCurrentHeightBag = relativeScrollCurrentHeight;
    int minProduct = mMinTitleMarginTop;
    int maxProduct = mMaxTitleMarginTop;
    // Calculate the gap between the title and ActioinBar
    float barGap =
       (float) (mMinTitleMarginTop - mMaxTitleMarginTop)
          / denominator * childrenCurrentHeightBag
          + mMaxTitleMarginTop;
    if (barGap > maxProduct) {
      barGap = maxProduct;
    }

    if (barGap < minProduct) {
      barGap = minProduct;
    }
    /* Zoom happened only in the gap between the top and the minimum value */
    if (barGap == minProduct) {
      isZooming = false;
    } else {
      isZooming = true;
    }

    mHeaderLayout.adjuseSubViewsInNoarmalState(denominator, relativeScrollCurrentHeight,
       (int) barGap);
    int statisticsTopItemScrollValue = maxProduct - (int) barGap;
    float mTopItemScrollValue = statisticsTopItemScrollValue;

    //Does not trigger scrolling to adjust the state, is directly stored
    if (mTopItemScrollValue == mLastTitleScrollY) {
      return;
    }
    mLastTitleScrollY = mTopItemScrollValue;
    mHeaderLayout.setState(BaseHeaderLayout.State.RESET);
    scrollTo(0, statisticsTopItemScrollValue);
  }

  public void setHeaderLayoutType(HeaderType type) {
    if (type == mHeaderType) {
      return;
    }
    mHeaderType = type;

    // Only BS exists, so the switch always makes a new BSHeaderLayout; the new header is swapped
    // in at the old one's child index.
    BaseHeaderLayout tempLayout = mHeaderLayout;
    switch (type) {
      case BS:
        tempLayout = new BSHeaderLayout(mContext);
        break;
    }
    replaceHeaderView(tempLayout, mHeaderLayout);
  }

  public void setHeaderLayout(BaseHeaderLayout headerLayout) {
    // The parameter type already rules out other classes, so only null is turned away here.
    if (!(headerLayout instanceof BaseHeaderLayout)) {
      return;
    }
    replaceHeaderView(headerLayout, mHeaderLayout);
  }

  public BaseHeaderLayout getHeaderLayout() {
    return mHeaderLayout;
  }

  protected void initViewPosition() {
  }

  /**
   * Add SubView to the HeaderLayout
   *
   * @param subView The sub-views to join
   */
  public void addSubViewsToHeader(View subView) {
    if (subView == null) {
      throw new IllegalStateException("added view cannot be null");
    }
    mHeaderLayout.addSubViews(subView);
  }


  public enum HeaderType {
    BS
  }

  /**
   * Puts the new header at the old header's index in its parent with fresh MATCH_PARENT by
   * WRAP_CONTENT params, and stores it as mHeaderLayout.
   */
  private void replaceHeaderView(BaseHeaderLayout tempLayout, BaseHeaderLayout oldHeader) {
    if (tempLayout == null) {
      return;
    }
    ViewGroup parent = (ViewGroup) oldHeader.getParent();
    int index = parent.indexOfChild(oldHeader);
    if (oldHeader != null) {
      parent.removeView(oldHeader);
    }
    mHeaderLayout = tempLayout;
    parent.addView(mHeaderLayout, index,
       new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /**
   * Turns on the zoom effect of the header
   *
   * @param startZoomEffect
   */
  public void setZoomEffect(boolean startZoomEffect) {
    // 11以下为老的滑动方式
    if (mRomVersion < 11 && !mCancelRomLimit) {
      return;
    }
    // The flag gates adjustHeaderSubViewsState; the header is told too, so both sides agree on the
    // zoom mode.
    this.isStartZoomEffect = startZoomEffect;
    mHeaderLayout.setZoomEffect(startZoomEffect);
  }
}
