/*
 * Draws four layered bitmaps whose vertical positions follow a scroll offset. All offsets are
 * given in dp and scaled to pixels once in the constructor. onTranslateYChanged then interpolates
 * each layer between a start and an end position, or during spring back between the end and a
 * further spring end, clamps the result and redraws. onAlphaChanged fades the shared paint with
 * the offset, except when a fixed theme file exists, which holds the alpha at 0.
 */
package com.vivo.frameworksupport.widget.holdlayout.layout;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.File;

public class HoldingDrawable extends Drawable {
    private static final String TAG = "HoldingDrawable";
    private Bitmap[] mBitmaps = new Bitmap[4];
    private int mEndAlpha = 255;
    /**
     * Each per-layer array is indexed 0 to 3 in the same order as the drawables passed in, and
     * holds dp values until initBitmapParams runs.
     */
    private int[] mEndTranslaterY = {57, 138, 111, 121};
    private int mStartAlpha = 0;
    private int mAlphaMaxDistance = 222;
    /**
     * Both last-offset fields start at -1, so the first update is applied unless its offset is
     * also -1.
     */
    private int mLastAlphaScrollOffset = -1;
    private int mLastTranslateScrollOffset = -1;
    private Paint mPaint = new Paint();
    private int[] mSpringEndTranslaterY = {67, 168, 151, 181};
    private int[] mStartTranslateY = {17, 28, -19, -59};
    private int[] mTranslateX = {109, 30, 48, 233};
    /**
     * Current layer positions, starting equal to the start positions.
     */
    private int[] mTranslateY = {17, 28, -19, -59};
    private boolean isGlobalTheme;

    public HoldingDrawable(Drawable[] drawables) {
        this.isGlobalTheme = isGlobalTheme("data/bbkcore/theme/vivo");
        initBitmapParams(drawables);
    }

    private void initBitmapParams(Drawable[] drawables) {
        this.mAlphaMaxDistance = dp2px(this.mAlphaMaxDistance);
        for (int i = 0; i < drawables.length; i++) {
            this.mBitmaps[i] = drawable2Bitmap(drawables[i]);
            this.mTranslateX[i] = dp2px(this.mTranslateX[i]);
            this.mTranslateY[i] = dp2px(this.mTranslateY[i]);
            this.mStartTranslateY[i] = dp2px(this.mStartTranslateY[i]);
            this.mEndTranslaterY[i] = dp2px(this.mEndTranslaterY[i]);
            this.mSpringEndTranslaterY[i] = dp2px(this.mSpringEndTranslaterY[i]);
        }
    }

    /**
     * All layers share one paint, so the alpha set by onAlphaChanged applies to every bitmap
     * alike.
     */
    public void draw(Canvas canvas) {
        int i = 0;
        while (i < this.mBitmaps.length) {
            canvas.drawBitmap(this.mBitmaps[i], (float) this.mTranslateX[i], (float) this.mTranslateY[i], this.mPaint);
            i++;
        }
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public int getOpacity() {
        return 0;
    }

    public void onTranslateYChanged(int scrollOffset, int srollDistance, boolean isSpringBack) {
        // Repeated offsets are skipped. Example at density 1 for layer 0: distance 200 and offset
        // 100 give (57 - 17) / 200 * 100 + 17 = 37, inside the range 17 to 57.
        if (this.mLastTranslateScrollOffset != scrollOffset) {
            this.mLastTranslateScrollOffset = scrollOffset;
            for (int i = 0; i < this.mTranslateY.length; i++) {
                if (!isSpringBack) {
                    this.mTranslateY[i] = (int) getSubDrawablesPosition(i, scrollOffset, srollDistance);
                    if (this.mTranslateY[i] > this.mEndTranslaterY[i]) {
                        this.mTranslateY[i] = this.mEndTranslaterY[i];
                    }
                    if (this.mTranslateY[i] < this.mStartTranslateY[i]) {
                        this.mTranslateY[i] = this.mStartTranslateY[i];
                    }
                } else {
                    this.mTranslateY[i] = (int) getSpringSubDrawablePosition(i, scrollOffset, srollDistance);
                    if (this.mTranslateY[i] > this.mSpringEndTranslaterY[i]) {
                        this.mTranslateY[i] = this.mSpringEndTranslaterY[i];
                    }
                    if (this.mTranslateY[i] < this.mEndTranslaterY[i]) {
                        this.mTranslateY[i] = this.mEndTranslaterY[i];
                    }
                }
            }
            invalidateSelf();
        }
    }

    public void onAlphaChanged(int scrollOffset) {
        if (this.mLastAlphaScrollOffset != scrollOffset) {
            // The offset is not recorded in this branch, so every call sets the alpha to 0 again.
            if (this.isGlobalTheme) {
                this.mPaint.setAlpha(0);
                return;
            }
            this.mLastAlphaScrollOffset = scrollOffset;
            // Example at density 1: max distance 222 and offset 111 give 255 / 222 * 111 = 127.5,
            // stored as 127; offsets past 222 clamp to 255.
            int alpha = (int) getSubDrawablesAlpha(scrollOffset, this.mAlphaMaxDistance);
            if (alpha >= this.mEndAlpha) {
                alpha = this.mEndAlpha;
            }
            if (alpha <= this.mStartAlpha) {
                alpha = this.mStartAlpha;
            }
            this.mPaint.setAlpha(alpha);
        }
    }

    private int dp2px(int dp) {
        return (int) ((((float) dp) * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    private Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawable types give null.
        if (!(drawable instanceof NinePatchDrawable)) {
            return null;
        }
        // Opaque drawables, whose opacity is PixelFormat.OPAQUE (-1), get the smaller RGB_565
        // format; all others keep an alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Any exception while checking the path is treated as the file being absent.
     */
    public boolean isGlobalTheme(String fileName) {
        try {
            if (new File(fileName).exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private float getSubDrawablesPosition(int index, int scrollOffset, int scrollDistance) {
        // A zero distance yields 0, which the caller's clamping then moves into range: layer 0,
        // for instance, is raised to its start of 17 dp in pixels.
        if (scrollDistance == 0) {
            return 0.0f;
        }
        return (((float) (this.mEndTranslaterY[index] - this.mStartTranslateY[index])) / ((float) scrollDistance) * ((float) scrollOffset)) + ((float) this.mStartTranslateY[index]);
    }

    /**
     * Spring mode continues from the end position toward the spring end over the same distance.
     */
    private float getSpringSubDrawablePosition(int index, int scrollOffset, int scrollDistance) {
        if (scrollDistance == 0) {
            return 0.0f;
        }
        return (((float) (this.mSpringEndTranslaterY[index] - this.mEndTranslaterY[index])) / ((float) scrollDistance) * ((float) scrollOffset)) + ((float) this.mEndTranslaterY[index]);
    }

    private float getSubDrawablesAlpha(int scrollOffset, int scrollDistance) {
        if (scrollDistance == 0) {
            return 0.0f;
        }
        return (((float) (this.mEndAlpha - this.mStartAlpha)) / ((float) scrollDistance) * ((float) scrollOffset)) + ((float) this.mStartAlpha);
    }
}
