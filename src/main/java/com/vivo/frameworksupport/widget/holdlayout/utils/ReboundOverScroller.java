/*
 * Animates a scroll position on two independent axes, each held by a SplineOverScroller: a timed
 * scroll eases from start to end through an Interpolator, while flings and springbacks move a
 * Spring per axis using static SpringConfigs shared by all instances. Callers can poll
 * computeScrollOffset themselves and read getCurrX/getCurrY. They can instead call start(), which
 * registers a SpringSystem callback that runs computeScrollOffset after each integration and
 * forwards update() or stop() to a ScrollerListener. mMode is set by whichever start method ran
 * last and decides how computeScrollOffset advances both axes. A fling axis starts in the SPLINE
 * state and switches to BOUNCE through notifyEdgeReached, called from continueToSpringBack or by
 * the caller, while plain springbacks use CUBIC.
 */
package com.vivo.frameworksupport.widget.holdlayout.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class ReboundOverScroller {
    /**
     * Scrolling mode. Scroller computes the scrolling trajectory with the interpolator over a fixed duration.
     */
    private static final int SCROLL_MODE = 0;
    /**
     * Fling mode. Scroller computes the trajectory of fling with a mass spring model.
     */
    private static final int FLING_MODE = 1;

    /**
     * One scroller per axis; each keeps its own position, state, timing and Spring, and every
     * public method forwards to one or both of them.
     */
    private final SplineOverScroller mScrollerX;
    private final SplineOverScroller mScrollerY;

    /**
     * Used only in SCROLL_MODE; the constructors and setInterpolator replace null with a
     * ViscousFluidInterpolator, so computeScrollOffset never receives a null interpolator.
     */
    private Interpolator mInterpolator;
    /**
     * Starts at SCROLL_MODE; each startScroll, springBack and fling method overwrites it, so the
     * animation started last decides how computeScrollOffset advances both axes, including an axis
     * that was started in the other mode.
     */
    private int mMode;
    /**
     * When true, a fling that starts while the previous one is still running adds the running
     * velocity instead of replacing it.
     */
    private final boolean mFlywheel;
    private static final int DEFAULT_DURATION = 250;

    private static final String TAG = "ReboundOverScroller";

    public static int BOUNCE_DURANTION = 400;

    /**
     * Bounds and overscroll distance of the last fling on each axis; the axis scrollers keep their
     * own copies for the actual range checks.
     */
    private int mFlingMaxRangeY = 0;
    private int mFlingMaxRangeX = 0;
    private int mFlingMinRangeY = 0;
    private int mFlingMinRangeX = 0;
    private int mFlingOverY = 0;
    private int mFlingOverX = 0;

    /**
     * Single listener: addListener replaces it and cancel clears it, so a listener does not
     * survive a cancel or a finished run.
     */
    private ScrollerListener mListener;
    /**
     * Created fresh by each start() and dropped by cancel(); null while nothing drives the
     * scroller from outside.
     */
    private SpringSystem mSpringSystem;
    private SpringSystemListener mSystemListener;

    /**
     * Creates a ReboundOverScroller with a viscous fluid scroll interpolator and flywheel.
     * @param context
     */
    public ReboundOverScroller(Context context) {
        this(context, null);
    }

    /**
     * Creates a ReboundOverScroller with the given interpolator and flywheel
     * @param context
     * @param interpolator
     */
    public ReboundOverScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    /**
     * Creates a ReboundOverScroller, falling back to a viscous fluid scroll interpolator
     * @param context
     * @param interpolator
     * @param flywheel
     */
    public ReboundOverScroller(Context context, Interpolator interpolator, boolean flywheel) {
        if (interpolator == null) {
            mInterpolator = new ViscousFluidInterpolator();
        } else {
            mInterpolator = interpolator;
        }
        mFlywheel = flywheel;
        mScrollerX = new SplineOverScroller(context);
        mScrollerY = new SplineOverScroller(context);
    }

    /**
     * Same as the nine-argument constructor, with the default interpolator and flywheel on.
     */
    public ReboundOverScroller (Context context, double flingFriction, double speedScale,
                                double cubicFriction, double cubicTension,
                                double bounceFriction, double bounceTension) {
        this(context, null, true, flingFriction, speedScale, cubicFriction, cubicTension, bounceFriction, bounceTension);
    }

    public ReboundOverScroller(Context context, Interpolator interpolator, boolean flywheel,
                               double flingFriction, double speedScale,
                               double cubicFriction, double cubicTension,
                               double bounceFriction, double bounceTension) {
        if (interpolator == null) {
            mInterpolator = new ViscousFluidInterpolator();
        } else {
            mInterpolator = interpolator;
        }
        mFlywheel = flywheel;
        mScrollerX = new SplineOverScroller(context);
        mScrollerY = new SplineOverScroller(context);
        // Replaces the static speed scale and spring configs shared by every SplineOverScroller,
        // so flings and springbacks of all instances use them from their next start, not just this
        // instance.
        SplineOverScroller.initFromContext(context, flingFriction, speedScale, cubicFriction, cubicTension, bounceFriction, bounceTension);
    }

    /**
     * Simply a adapter mean to support OverScroller constructor.
     */
    public ReboundOverScroller(Context context, Interpolator interpolator, float bounceCoefficientX, float bounceCoefficientY) {
        // The bounce coefficients are not used; only the interpolator is kept, and flywheel is on.
        this(context, interpolator, true);
    }

    /** Simply a adapter mean to support OverScroller constructor. */
    public ReboundOverScroller(Context context, Interpolator interpolator, float bounceCoefficientX, float bounceCoefficientY, boolean flywheel) {
        this(context, interpolator, flywheel);
    }

    /**
     * Package-private; null falls back to the viscous fluid curve, matching the constructors.
     */
    void setInterpolator(Interpolator interpolator) {
        if (interpolator == null) {
            mInterpolator = new ViscousFluidInterpolator();
        } else {
            mInterpolator = interpolator;
        }
    }

    /**
     * Writes the friction into the static fling config in place, so every scroller that reads that
     * shared config is affected, not only this instance; the cubic and bounce configs are
     * untouched.
     */
    public final void setFriction(float friction) {
        mScrollerX.setFriction(friction);
        mScrollerY.setFriction(friction);
    }

    /**
     * True only when both axes are done; an axis that was never started counts as finished because
     * its constructor sets mFinished.
     */
    public final boolean isFinished() {
        return mScrollerX.mFinished && mScrollerY.mFinished;
    }

    /**
     * Sets both flags without moving positions or resting the springs, unlike abortAnimation,
     * which snaps to the final positions.
     */
    public final void forceFinished(boolean finished) {
        mScrollerX.mFinished = mScrollerY.mFinished = finished;
    }

    public final int getCurrX() {
        return mScrollerX.mCurrentPosition;
    }

    /**
     * Sets current and final Y together, so a later finish() on that axis keeps this value; the
     * finished flag and the spring are left as they are.
     */
    public void setCurrY(int y) {
        mScrollerY.mFinal = mScrollerY.mCurrentPosition = y;
    }

    public final int getCurrY() {
        return mScrollerY.mCurrentPosition;
    }

    /**
     * Magnitude of mCurrVelocity on both axes, which is the velocity stored when the fling or
     * springback started and is not changed by update(), e.g. 300 and 400 give 500.
     */
    public float getCurrVelocity() {
        return (float) Math.sqrt(mScrollerX.mCurrVelocity * mScrollerX.mCurrVelocity
                + mScrollerY.mCurrVelocity * mScrollerY.mCurrVelocity);
    }

    /**
     * Returns mVelocity, which update() refreshes from the spring on each step, unlike
     * getCurrVelocity; it is 0 after startScroll.
     */
    public float getCurrVelocityY() {
        return mScrollerY.mVelocity;
    }

    public final int getStartX() {
        return mScrollerX.mStart;
    }


    public final int getStartY() {
        return mScrollerY.mStart;
    }

    public final int getFinalX() {
        return mScrollerX.mFinal;
    }

    @Deprecated
    public void setFinalX(int finalX) {
        // Changes only the target and clears finished; the start time and spring are not reset, so
        // in SCROLL_MODE the remaining interpolation heads to the new value.
        mScrollerX.setFinalPosition(finalX);
    }

    public final int getFinalY() {
        return mScrollerY.mFinal;
    }

    @Deprecated
    public void setFinalY(int finalY) {
        mScrollerY.setFinalPosition(finalY);
    }

    @Deprecated
    public final int getDuration() {
        // Longer of the two axis durations; flings and springbacks set it to 0, so only
        // startScroll and extendDuration give a non-zero value.
        return Math.max(mScrollerX.mDuration, mScrollerY.mDuration);
    }

    @Deprecated
    public void extendDuration(int extend) {
        // Each axis sets its duration to the time already passed plus extend, so the scroll ends
        // extend ms from now, e.g. 100 ms into a 250 ms scroll with extend 300 gives 400.
        mScrollerX.extendDuration(extend);
        mScrollerY.extendDuration(extend);
    }

    /**
     * Advances one step and returns false only when both axes were already finished on entry; the
     * step that finishes them still returns true.
     */
    public boolean computeScrollOffset() {
        if (isFinished()) {
            return false;
        }
        switch (mMode) {
            case SCROLL_MODE:
                // Both axes use the timing of X, since startScroll gives them the same duration
                // and start times taken one right after the other.
                long time = AnimationUtils.currentAnimationTimeMillis();
                final long elapsedTime = time - mScrollerX.mStartTime;

                final int duration = mScrollerX.mDuration;
                if (elapsedTime < duration) {
                    // Fraction of the duration, e.g. 125 ms of 250 gives 0.5, which the
                    // interpolator maps to the eased fraction that both axes apply to their own
                    // distance.
                    final float q = (float) (elapsedTime) / duration;

                    final float coeff = mInterpolator.getInterpolation(q);
                    if (!mScrollerX.mFinished) {
                        mScrollerX.updateScroll(coeff);
                    }
                    if (!mScrollerY.mFinished) {
                        mScrollerY.updateScroll(coeff);
                    }
                } else {
                    // Snaps both axes to their final positions; the next step then finds them
                    // finished, so a listener still gets its stop().
                    mScrollerX.finish();
                    mScrollerY.finish();
                }
                break;
            case FLING_MODE:
                // An axis whose update() reports the motion over is snapped to mFinal by finish(),
                // which replaces the 0 that update() writes into mCurrentPosition for CUBIC and
                // BOUNCE.
                if (!mScrollerX.mFinished) {
                    if (!mScrollerX.update()) {
                        mScrollerX.finish();
                    }
                }

                if (!mScrollerY.mFinished) {
                    if (!mScrollerY.update()) {
                        mScrollerY.finish();
                    }
                }

                break;
        }
        return true;
    }

    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Distances are relative: each axis ends at start plus delta, e.g. startX 100 with dx -40
        // ends at 60.
        mMode = SCROLL_MODE;
        mScrollerX.startScroll(startX, dx, duration);
        mScrollerY.startScroll(startY, dy, duration);
    }

    /**
     * Each axis springs to the nearer bound only when it lies outside [min, max]; the result is
     * true when either axis is animating afterwards, and the mode switches even if neither does.
     */
    public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        mMode = FLING_MODE;

        boolean spingbackX = mScrollerX.springback(startX, minX, maxX);
        boolean springbackY = mScrollerY.springback(startY, minY, maxY);
        return spingbackX || springbackY;
    }

    public boolean springBackX(int startX, int minX, int maxX) {
        mMode = FLING_MODE;
        return mScrollerX.springback(startX, minX, maxX);
    }

    public boolean springBackY(int StartY, int minY, int maxY) {
        mMode = FLING_MODE;
        return mScrollerY.springback(StartY, minY, maxY);
    }

    /**
     * Always starts a springback toward endX, even when currX already equals it; with start equal
     * to target the run ends only when the spring reports rest.
     */
    public boolean springBackToEndX(int currX, int endX) {
        mMode = FLING_MODE;
        return mScrollerX.springback(currX, endX);
    }

    public boolean springBackToEndY(int currY, int endY) {
        mMode = FLING_MODE;
        return mScrollerY.springback(currY, endY);
    }

    /**
     * The velocity is given unscaled and is multiplied by SPEED_SCALE inside startSpringback.
     */
    public boolean springBackToEndX(int currX, int endX, int velocityX) {
        mMode = FLING_MODE;
        return mScrollerX.springbackVelocity(currX, endX, velocityX);
    }

    public boolean springBackToEndY(int currY, int endY, int velocityY) {
        mMode = FLING_MODE;
        return mScrollerY.springbackVelocity(currY, endY, velocityY);
    }

    /**
     * Same as the ten-argument fling with no overscroll allowed on either axis.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {
        fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Flywheel: while a fling is still running with the same sign on both axes, the new
        // velocities add to the old ones, e.g. old 1000 plus new 800 gives 1800. A zero axis
        // matches a zero old velocity. The amount added is the current spring velocity, turned
        // back into unscaled units since fling scales it by SPEED_SCALE.
        if (mFlywheel && !isFinished()) {
            final float oldVelocityX = mScrollerX.mCurrVelocity;
            final float oldVelocityY = mScrollerY.mCurrVelocity;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) &&
                    Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += mScrollerX.mVelocity / SplineOverScroller.SPEED_SCALE;
                velocityY += mScrollerY.mVelocity / SplineOverScroller.SPEED_SCALE;
            }
        }

        mMode = FLING_MODE;
        mFlingOverX = overX;
        mFlingOverY = overY;
        mFlingMaxRangeX = maxX;
        mFlingMaxRangeY = maxY;
        mFlingMinRangeX = minX;
        mFlingMinRangeY = minY;
        // Each axis decides on its own whether to fling inside its range or, when its start lies
        // outside, to spring back to the nearest bound.
        mScrollerX.fling(startX, velocityX, minX, maxX, overX);
        mScrollerY.fling(startY, velocityY, minY, maxY, overY);
    }

    /**
     * Vertical-only fling; X is left as it is, but a running X animation is advanced in FLING_MODE
     * from now on, and the flywheel test uses isFinished for both axes, so a running X alone
     * enables it.
     */
    public void fling(int startY, int velocityY, int minY, int maxY, int overY) {
        if (mFlywheel && !isFinished()) {
            final float oldVelocityY = mScrollerY.mCurrVelocity;
            if (Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityY += mScrollerY.mVelocity / SplineOverScroller.SPEED_SCALE;
            }
        }

        mMode = FLING_MODE;

        mFlingOverY = overY;
        mFlingMaxRangeY = maxY;
        mFlingMinRangeY = minY;

        mScrollerY.fling(startY, velocityY, minY, maxY, overY);
    }
    /**
     * Horizontal counterpart of the vertical-only fling, with the same flywheel rule.
     */
    public void flingX(int startX, int velocityX, int minX, int maxX, int overX) {
        if (mFlywheel && !isFinished()) {
            final float oldVelocityX = mScrollerX.mCurrVelocity;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX)) {
                velocityX += mScrollerX.mVelocity / SplineOverScroller.SPEED_SCALE;
            }
        }
        mMode = FLING_MODE;
        mFlingOverX = overX;
        mFlingMaxRangeX = maxX;
        mFlingMinRangeX = minX;

        mScrollerX.fling(startX, velocityX, minX, maxX, overX);

    }

    /**
     * index is passed on as the axis's overscroll distance mOver; what happens depends on the axis
     * state, as described at notifyEdgeReached.
     */
    public void notifyHorizontalEdgeReached(int startX, int finalX, int index) {
        mScrollerX.notifyEdgeReached(startX, finalX, index);
    }

    public void notifyVerticalEdgeReached(int startY, int finalY, int index) {
        mScrollerY.notifyEdgeReached(startY, finalY, index);
    }

    /**
     * True while any running axis is not in the plain fling state, that is, in CUBIC, BOUNCE or a
     * timed SCROLL.
     */
    public boolean isOverScrolled() {
        return ((!mScrollerX.mFinished && mScrollerX.mState != SplineOverScroller.SPLINE)
                || (!mScrollerY.mFinished && mScrollerY.mState != SplineOverScroller.SPLINE));
    }

    /**
     * Snaps both axes to their targets and then detaches from the spring system; unlike a natural
     * end, the listener gets no stop().
     */
    public void abortAnimation() {
        mScrollerX.finish();
        mScrollerY.finish();
        cancel();
    }

    /**
     * Measured from the earlier of the two axis start times; in fling mode update() moves
     * mStartTime to each step's time, so there it gives the time since the last step.
     */
    public int timePassed() {
        final long time = AnimationUtils.currentAnimationTimeMillis();
        final long startTime = Math.min(mScrollerX.mStartTime, mScrollerY.mStartTime);
        return (int) (time - startTime);
    }

    /**
     * Compares the signs of the given velocities with each axis's travel (final minus start); zero
     * matches zero, e.g. xvel 0 with dx 0 counts as the same direction.
     */
    public boolean isScrollingInDirection(float xvel, float yvel) {
        final int dx = mScrollerX.mFinal - mScrollerX.mStart;
        final int dy = mScrollerY.mFinal - mScrollerY.mStart;
        return !isFinished() && Math.signum(xvel) == Math.signum(dx) &&
                Math.signum(yvel) == Math.signum(dy);
    }

    /** Returns whether the vertical scroller is still in the plain fling state */
    public boolean isFlingState() {
        return this.mScrollerY.mState == SplineOverScroller.SPLINE;
    }

    ///////////////////////////////////////////BounceScroller/////////////////////////////////////////
    public void start(ScrollerListener listener) {
        // Sets the listener before start() so that the first callback already reaches it.
        addListener(listener);
        start();
    }

    /**
     * Replaces any previous spring system with a new one whose callback drives this scroller;
     * without a listener, steps still run but nobody is notified.
     */
    public void start() {
        // Unregisters the previous callback first, so it no longer advances this scroller.
        if (mSpringSystem != null && mSystemListener != null) {
            mSpringSystem.deregisterSpring(mSystemListener);
        }
        mSpringSystem = SpringSystem.create();
        mSystemListener = new SpringSystemListener() {

            @Override
            public void onBeforeIntegrate(BaseSpringSystem spring) {
            }

            @Override
            public void onAfterIntegrate(BaseSpringSystem spring) {
                // Each integration of the spring system advances the animation one step through
                // computeScrollOffset.
                boolean isScrolling = computeScrollOffset();
                if (isScrolling) {
                    if (mListener != null)
                        mListener.update();
                } else {
                    // stop() is sent before cancel(), because cancel() clears mListener.
                    if (mListener != null)
                        mListener.stop();
                    cancel();
                }
            }

        };
        mSpringSystem.activateSpring(mSystemListener);
    }

    public void addListener(ScrollerListener listener) {
        mListener = listener;
    }

    /**
     * Only detaches: the axes keep their positions and finished flags, so computeScrollOffset can
     * still be polled by hand.
     */
    public void cancel() {
        if (mListener != null) {
            mListener = null;
        }
        if (mSpringSystem != null) {
            if (mSystemListener != null) {
                mSpringSystem.deregisterSpring(mSystemListener);
            }
            mSpringSystem = null;
        }
    }

    /**
     * Both axes share one listener; it is called from continueToSpringBack when a fling axis is
     * found outside its range.
     */
    public void setFlingListener(FlingListener flingListener) {
        mScrollerX.setFlingListener(flingListener);
        mScrollerY.setFlingListener(flingListener);
    }

    /**
     * Ease curve for timed scrolls: a linear-minus-exponential rise over the first eighth of the
     * input, then an exponential approach toward 1.
     */
    static class ViscousFluidInterpolator implements Interpolator {
        /** Controls the viscous fluid effect (how much of it). */
        private static final float VISCOUS_FLUID_SCALE = 8.0f;

        private static final float VISCOUS_FLUID_NORMALIZE;
        /**
         * One minus the normalised value at 1.0, so it is zero up to float rounding and only
         * corrects that rounding at the top end.
         */
        private static final float VISCOUS_FLUID_OFFSET;

        static {

            // Scales the curve so that it reaches 1.0 at input 1.0
            VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
            // Offset applied to positive interpolated values
            VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
        }


        private static float viscousFluid(float x) {
            // Input 0..1 is stretched to 0..8; the two branches meet at x = 1, where both give
            // 1/e, so the curve is continuous.
            x *= VISCOUS_FLUID_SCALE;
            if (x < 1.0f) {
                x -= (1.0f - (float) Math.exp(-x));
            } else {
                float start = 0.36787944117f; // 1/e == exp(-1)
                x = 1.0f - (float) Math.exp(1.0f - x);
                x = start + x * (1.0f - start);
            }
            return x;
        }

        @Override
        public float getInterpolation(float input) {
            // Input 0 maps to exactly 0 and skips the offset; input 1 maps to 1 after normalising,
            // plus the near-zero offset.
            final float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            if (interpolated > 0) {
                return interpolated + VISCOUS_FLUID_OFFSET;
            }
            return interpolated;
        }
    }

    /**
     * Per-axis state machine: SCROLL for timed scrolls, SPLINE for flings, BOUNCE after an edge is
     * reached and CUBIC for springbacks; update() moves the Spring-driven position in the last
     * three.
     */
    static class SplineOverScroller {
        /**
         * Position read by the outer scroller; update() sets it to 0 when a CUBIC or BOUNCE run
         * ends, and finish() then restores mFinal.
         */
        private int mCurrentPosition;
        /**
         * The start position of the scrolling or flinging
         */
        private int mStart;
        /**
         * The final position of the scrolling, it may be changed when flinging.
         */
        private int mFinal;

        /**
         * The duration time in millis of scrolling
         */
        private int mDuration;

        /**
         * The start time of scrolling or flinging
         */
        private long mStartTime;

        /**
         * The current velocity.
         */
        private float mVelocity;
        /**
         * The initial velocity of the fling or springback
         */
        private float mCurrVelocity;

        /**
         * The friction to slow the velocity when fling mMode
         */
        private float mFlingFriction = ViewConfiguration.getScrollFriction();


        /**
         * The allowed over scroll distance
         */
        private int mOver;
        /**
         * Indicate that the animation is finished or not.
         */
        private boolean mFinished;
        /**
         * One of SPLINE, CUBIC, BOUNCE or SCROLL; update(), notifyEdgeReached and
         * continueToSpringBack choose their behaviour by it.
         */
        private int mState = SPLINE;

        /**
         * The spline fling mMode
         */
        private static final int SPLINE = 0;
        /**
         * The cubic springback mMode
         */
        private static final int CUBIC = 1;

        private static final int SCROLL = 4;

        private static final int BOUNCE = 3;

        /**
         * Range of the current fling, set only when fling() starts inside [min, max];
         * continueToSpringBack and the BOUNCE checks compare against it.
         */
        private int mFlingMaxRange = Integer.MAX_VALUE;
        private int mFlingMinRange = 0;

        private FlingListener mFlingListener;

        /**
         * The spring to calculate values.
         */
        private Spring mSpring;

        /**
         * Config for spline fling, cubic springback and bounce mMode
         */
        private static SpringConfig mFlingConfig = new SpringConfig(0, 2.5);
        /**
         * The three configs and SPEED_SCALE are static, so both axes and every instance share
         * them; the first constructor argument is tension and the second friction, as
         * initFromContext shows.
         */
        private static SpringConfig mCubicConfig = new SpringConfig(120, 22);
        private static SpringConfig mBounceConfig = new SpringConfig(100, 22);
        /**
         * Multiplies incoming velocities before they reach the spring; a value of 1 leaves them
         * unchanged.
         */
        private static double SPEED_SCALE = 1;

        /**
         * The constructor
         */
        SplineOverScroller(Context context) {
            // Each axis owns its spring, with a rest displacement threshold of 1 position unit.
            mSpring = new Spring();
            mSpring.setRestDisplacementThreshold(1f);

            // Starts finished, so a new scroller reports isFinished() until something is started.
            mFinished = true;
        }

        static void initFromContext(Context context, double flingFriction, double speedScale,
                                    double cubicFriction, double cubicTension,
                                    double bounceFriction, double bounceTension) {
            // Replaces the config objects rather than editing them, so a friction set earlier with
            // setFriction is discarded.
            SPEED_SCALE = speedScale;
            mFlingConfig = new SpringConfig(0, flingFriction);
            mCubicConfig = new SpringConfig(cubicTension, cubicFriction);
            mBounceConfig = new SpringConfig(bounceTension, bounceFriction);
        }

        void setFriction(float friction) {
            mFlingConfig.friction = friction;
        }

        void updateScroll(float q) {
            // Linear blend with the eased fraction, e.g. start 100, final 300 and q 0.5 give 200;
            // a q above 1 from a custom interpolator overshoots the final position.
            mCurrentPosition = mStart + Math.round(q * (mFinal - mStart));
        }

        /**
         * Start scrolling by providing a starting point and the distance to travel.
         *
         * @param start The start position of scrolling
         * @param delta The distance to travel
         * @param duration The duration time in milli second.
         */
        void startScroll(int start, int delta, int duration) {
            mFinished = false;
            mStart = start;
            mFinal = start + delta;
            // Uses the AnimationUtils clock that computeScrollOffset compares against.
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            mDuration = duration;
            mVelocity = 0;
            // In the SCROLL state update() leaves the position alone, and notifyEdgeReached ends
            // the scroll at 0.
            mState = SCROLL;
        }

        void finish() {
            // Jumps to the target and puts the spring at rest; this is where a spring run's
            // position becomes mFinal at its end.
            mCurrentPosition = mFinal;
            mFinished = true;
            mSpring.setAtRest();
        }

        void setFinalPosition(int position) {
            mFinal = position;
            mFinished = false;
        }

        void extendDuration(int extend) {
            int passed = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
            mDuration = passed + extend;
            mFinished = false;
        }

        boolean springback(int position, int finalPosition) {
            // Start and final first equal the position; startSpringback then sets the real target.
            mStart = mFinal = position;
            mVelocity = 0;
            mDuration= 0;
            startSpringback(position, finalPosition, 0);
            return !mFinished;
        }

        /**
         * Same as the two-argument springback, but starts with the given unscaled velocity, which
         * is also kept in mVelocity.
         */
        boolean springbackVelocity(int position, int finalPosition, int velocity) {
            mStart = mFinal = position;
            mVelocity = velocity;
            mDuration= 0;
            startSpringback(position, finalPosition, velocity);
            return !mFinished;
        }

        /**
         * When the position is inside [min, max], nothing is started and mFinished keeps its old
         * value, so the result reflects any animation already running on this axis.
         */
        boolean springback(int position, int min, int max) {
            mStart = mFinal = position;
            mVelocity = 0;
            mDuration= 0;

            if (position < min) {
                startSpringback(position, min, 0);
            } else if (position > max) {
                startSpringback(position, max, 0);
            }

            return !mFinished;
        }

        /**
         * Start to springback
         * @param start The start position of the springback
         * @param end The end position of the springback
         * @param velocity The initial velovity of the springback mMode
         */
        private void startSpringback(int start, int end, int velocity) {
            mFinished = false;
            // mVelocity and mCurrVelocity keep the unscaled value given here; only the spring
            // receives it multiplied by SPEED_SCALE, e.g. 500 at scale 2 sets 1000.
            mCurrVelocity = mVelocity = velocity;
            mState = CUBIC;

            mStart = start;
            mCurrentPosition = start;
            mFinal = end;
            // A springback always allows 100 units of overscroll, replacing what a fling set.
            mOver = 100;

            // Fling and springback timing uses SystemClock.uptimeMillis, the same clock as
            // update().
            mStartTime = SystemClock.uptimeMillis();
            mSpring.setSpringConfig(mCubicConfig);
            mSpring.setCurrentValue(start);

            if (velocity != 0) {
                int realVelocity = (int) (velocity * SPEED_SCALE);
                mSpring.setVelocity(realVelocity);
            }

            mSpring.setEndValue(end);
        }

        void fling(int start, int velocity, int min, int max, int over) {
            // Scaled once here; mVelocity and mCurrVelocity hold the scaled value, e.g. 2000 at
            // 1.5 gives 3000. A springback below is given the unscaled velocity and scales it.
            final int realVelocity = (int) (velocity * SPEED_SCALE);
            mOver = over;
            mFinished = false;
            mCurrVelocity = mVelocity = realVelocity;
            mDuration = 0;

            mStart = start;
            mCurrentPosition = start;

            // A start outside [min, max] turns the fling into a springback to the nearer bound,
            // e.g. start 1200 with max 1000 springs to 1000; the fling range fields keep their old
            // values then.
            if (start > max || start < min) {
                startSpringback(start, start > max ? max : min, velocity);
                return;
            }

            mFlingMaxRange = max;
            mFlingMinRange = min;

            mState = SPLINE;
            mStartTime = SystemClock.uptimeMillis();

            mSpring.setCurrentValue(start);
            mSpring.setVelocity(realVelocity);
            mSpring.setSpringConfig(mFlingConfig);
            // Rest is judged with a speed threshold of 50; update() ends the fling once the spring
            // reports rest.
            mSpring.setRestSpeedThreshold(50);
            // The target is max, or min when starting exactly at max, since a start above max was
            // handled above.
            mSpring.setEndValue((start >= max) ? min : max);
        }

        /**
         * Only a SPLINE fling turns into BOUNCE: it keeps the spring's current velocity, restarts
         * from start and heads for end with the bounce config. A SCROLL axis is ended at position
         * 0, and CUBIC and BOUNCE axes ignore the call.
         */
        void notifyEdgeReached(int start, int end, int over) {
            if (mState == SPLINE) {

                mOver = over;
                float velocity = (float) mSpring.getVelocity();

                mSpring.setSpringConfig(mBounceConfig);
                mState = BOUNCE;
                mStart = start;
                mStartTime = SystemClock.uptimeMillis();
                mSpring.setCurrentValue(start);

                mSpring.setVelocity(velocity);
                mSpring.setEndValue(end);
                mFinal = end;

            } else if (mState == SCROLL) {
                mFinal = mCurrentPosition = 0;
                mFinished = true;
            }
        }

        /**
         * Called after every SPLINE step; update() does not use the return value.
         */
        boolean continueToSpringBack() {
            if (mState == SPLINE) {
                if (mCurrentPosition >= mFlingMinRange
                        && (mCurrentPosition <= mFlingMaxRange || mVelocity == 0)) {
                    // Stopped inside the range: bounce towards the min range
                    if (mVelocity == 0) {
                        notifyEdgeReached(mCurrentPosition, mFlingMinRange, mOver);
                    }
                    return false;
                }
                // Reaching here means the position is below min, or above max while the velocity
                // is non-zero; the listener is told before the bounce starts.
                if (mFlingListener != null) {
                    mFlingListener.continueToSpringBack();
                }
                // Example with range 0..1000 and over 100: position 1150 bounces from 1100 toward
                // 1000, 1050 bounces from 1050, and -50 bounces from -50 toward 0.
                final int overEdge = mFlingMaxRange + mOver;
                if (mCurrentPosition < mFlingMaxRange) {
                    if (mCurrentPosition > overEdge) {
                        notifyEdgeReached(overEdge, mFlingMinRange, mOver);
                    } else {
                        notifyEdgeReached(mCurrentPosition, mFlingMinRange, mOver);
                    }
                }
                if (mCurrentPosition > mFlingMaxRange) {
                    if (mCurrentPosition > overEdge) {
                        notifyEdgeReached(overEdge, mFlingMaxRange, mOver);
                    } else {
                        notifyEdgeReached(mCurrentPosition, mFlingMaxRange, mOver);
                    }
                }
            }
            return true;
        }

        protected boolean overScrollBy() {
            // Beyond the range by more than the allowed overscroll, e.g. with max 1000 and over
            // 100, 1101 gives true and 1100 gives false.
            if (mCurrentPosition > mFlingMaxRange + mOver) {
                return true;
            } else if (mCurrentPosition < mFlingMinRange - mOver) {
                return true;
            }
            return false;
        }

        boolean update() {
            long time = SystemClock.uptimeMillis();
            // Seconds since the previous step, e.g. 16 ms gives 0.016; mStartTime is then moved to
            // now, so each call advances only the new interval.
            double currentTime = (time - mStartTime) / 1000.0;
            mSpring.advance(currentTime);
            mVelocity = (float) mSpring.getVelocity();
            mStartTime = time;
            switch (mState) {
                case SPLINE:
                    // During a fling the target follows the position, so finish() leaves the axis
                    // where the fling stopped.
                    mFinal = mCurrentPosition = (int) Math.round(mSpring.getCurrentValue());
                    continueToSpringBack();

                    return !mSpring.isAtRest();
                case CUBIC:
                    mCurrentPosition = (int) Math.round(mSpring.getCurrentValue());

                    // Ends once the position reaches or passes the target in the direction of
                    // travel, or the spring rests, e.g. from 1100 toward 1000 it ends at 1000 or
                    // below; with start equal to target only rest ends it.
                    if ((mStart < mFinal && mCurrentPosition >= mFinal)
                            || (mStart > mFinal && mCurrentPosition <= mFinal)
                            || mSpring.isAtRest()) {
                        mCurrentPosition = 0;
                        if (!mSpring.isAtRest()) mSpring.setAtRest();
                        return false;
                    }
                    break;
                case BOUNCE:
                    mCurrentPosition = (int) Math.round(mSpring.getCurrentValue());

                    // Past the overscroll limit the bounce becomes a cubic springback from the
                    // limit into the range, e.g. max 1000, over 100 and position 1130 restart at
                    // 1100 toward 1000; the check below then uses the new start and target.
                    if (overScrollBy()) {
                        if (!mSpring.isAtRest()) mSpring.setAtRest();
                        if (mCurrentPosition < mFlingMinRange) {
                            mCurrentPosition = mFlingMinRange - mOver;
                            springback(mCurrentPosition, mFlingMinRange, mFlingMaxRange);
                        } else if (mCurrentPosition > mFlingMaxRange) {
                            mCurrentPosition = mFlingMaxRange + mOver;
                            springback(mCurrentPosition, mFlingMinRange, mFlingMaxRange);
                        }
                    }
                    if ((mStart > mFinal && mCurrentPosition <= mFinal)
                            || (mStart < mFinal && mCurrentPosition >= mFinal)
                            || mSpring.isAtRest()) {
                        mCurrentPosition = 0;
                        if (!mSpring.isAtRest()) {
                            mSpring.setAtRest();
                        }
                        return false;
                    }
                    break;
            }
            // A SCROLL axis falls through to here, so in FLING_MODE it does not end through
            // update().
            return true;
        }

        private void setFlingListener(FlingListener flingListener) {
            mFlingListener = flingListener;
        }
    }

    public interface onFlingEndListener{
        public void onFlingEnd();
    }
}
