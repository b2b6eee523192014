/*
 * Draws the drawable's bitmap unscaled at the view origin, or stretched to the view size under
 * FIT_XY, in place of ImageView's usual matrix drawing. When a background is set at construction
 * time, the paint uses SRC_IN so the image only keeps pixels where the background has already
 * drawn.
 */
package com.vivo.usercenter.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 修改imageview：当设置background时，
 * 以SRC_IN模式绘制图片，使其只显示在背景区域内。
 */
public class WrapImageView extends AppCompatImageView {

	private Paint mPaint;

	public WrapImageView(Context context) {
		this(context, null);
	}

	public WrapImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WrapImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The check runs only in the constructor, so a background set later does not turn on the
        // SRC_IN mode. The software layer lets the xfermode composite against the pixels the
        // background has already drawn into the same layer.
        if(getBackground() != null){
          mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
          setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

	/**
	 * Does not call super, so scale types other than FIT_XY and any image matrix have no effect.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		final Bitmap bitmap = getBitmapFromDrawable(getDrawable());
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, mPaint);
		}
	}

	/**
	 * Mirrors the conversion in RounderImageView. A BitmapDrawable's own bitmap is returned
	 * directly, a ColorDrawable becomes 2x2, and other drawables are drawn at their intrinsic
	 * size. An invalid size or running out of memory yields null.
	 */
	private Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
        
		Bitmap bitmap = null;
		try {
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof ColorDrawable) {
				bitmap = Bitmap.createBitmap(CircleImageView.COLORDRAWABLE_DIMENSION,
						CircleImageView.COLORDRAWABLE_DIMENSION, CircleImageView.BITMAP_CONFIG);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
						CircleImageView.BITMAP_CONFIG);
			}
			if (!(drawable instanceof BitmapDrawable)) {
				Canvas bitmapCanvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
				drawable.draw(bitmapCanvas);
			}
		} catch (OutOfMemoryError | IllegalArgumentException e) {
			return null;
		}

		// Under FIT_XY a scaled copy is made on every draw and is not recycled here.
		switch (getScaleType()) {
		case FIT_XY:
			bitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), true);
			break;
		default:
			break;
		}
		return bitmap;
	}
}
