/*
 * Draws the view's drawable as a circle by turning it into a bitmap, wrapping that bitmap in a
 * clamped BitmapShader and filling a circle with the shader paint. onMeasure forces the view
 * square and records the circle radius. Each onDraw then rebuilds the bitmap, shader and scale
 * matrix from the current drawable before drawing, so a new image shows up on the next draw
 * without any extra setup call.
 */
package com.vivo.usercenter.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *圆形裁剪的头像
 */
public class CircleImageView extends AppCompatImageView {

    /**颜色Drawable的尺寸*/
    protected static final int COLORDRAWABLE_DIMENSION = 2;

    /** 内置BITMAP配置.*/
    protected static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**view宽高中最小值的一半*/
    private float mDrawableRadius;
    private Paint mBitmapPaint;
    private BitmapShader mBitmapShader;
    private Bitmap mBitmap;
    /**
     * Reused on every draw; setScale replaces its whole contents, so no state carries over from
     * one frame to the next.
     */
    private Matrix mShaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    /**
     * Nothing is drawn when there is no drawable. Otherwise the shader is rebuilt each frame, and
     * the circle is centred in the view with the radius that onMeasure set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        setupShader();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, mDrawableRadius, mBitmapPaint);
    }

    /**
     * Takes the smaller measured side as both width and height. For a 120x80 measure the view
     * becomes 80x80 with a radius of 40.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        mDrawableRadius = size / 2f;
        setMeasuredDimension(size, size);
    }

    /**
     * A BitmapDrawable hands back its own bitmap without copying. Any other drawable is painted
     * into a new ARGB_8888 bitmap at its intrinsic size, or at 2x2 when it has no size.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = null;
        try{
            if (drawable instanceof ColorDrawable
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, or any drawable without intrinsic size, is painted into a 2x2
                // bitmap, and the CLAMP shader spreads it over the circle.
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }catch(OutOfMemoryError e){
            // When memory runs out the result is null and setupShader returns early, so the paint
            // keeps whatever shader an earlier draw left on it.
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Must run before drawCircle each frame. It builds a fresh shader from the current drawable
     * and then fits the shader to the view width.
     */
    private void setupShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        mBitmap = getBitmapFromDrawable(drawable);
        if(mBitmap == null){
            return;
        }

        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint.setShader(mBitmapShader);
        updateShaderMatrix();
    }

    /**
     * Scales the bitmap so its shorter side matches the view width, with no translation, so the
     * circle shows the top-left square of the scaled image. A 200x300 bitmap in a 100px view gives
     * a scale of 0.5, which maps it to 100x150. A 2x2 colour bitmap in the same view gives a scale
     * of 50.
     */
    private void updateShaderMatrix() {
        int bitmapSize = Math.min(mBitmap.getWidth(),mBitmap.getHeight());

        float scale = 1.0f * getWidth() / bitmapSize;
        mShaderMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }
}
