/*
 * Draws the drawable clipped to a shape with rounded top corners and square bottom corners. Each
 * onDraw turns the drawable into a bitmap, optionally stretches it for FIT_XY, and stretches it
 * again through a shader onto a new bitmap the size of the view. It draws that bitmap at the
 * origin and then recycles every temporary bitmap it made for that frame. mRecycleBitmaps ties
 * these steps together: only bitmaps this class created go into it, so the drawable's own bitmap
 * is never recycled.
 */
package com.vivo.usercenter.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.ic.VLog;

import java.util.ArrayList;
import java.util.List;

public class RounderImageView extends AppCompatImageView {

	private static final String TAG = "RounderImageView";

	/**
	 * Holds the bitmaps created during one onDraw. It is emptied at the end of the same onDraw, so
	 * no bitmap outlives the frame that drew it.
	 */
	private final List<Bitmap> mRecycleBitmaps = new ArrayList<Bitmap>();

	private Paint mPaint;

	public RounderImageView(Context context) {
		this(context, null);
	}

	public RounderImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RounderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}
	
	/**
	 * Uses a corner radius of 20 and no border. When getRoundBitmapByShader returns null nothing
	 * is drawn, but the list is still recycled and cleared.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		final Bitmap bitmap = getBitmapFromDrawable(getDrawable());
		final Bitmap roundBitmap = getRoundBitmapByShader(bitmap, getWidth(), getHeight(), 20, 0);
		if (roundBitmap != null) {
			canvas.drawBitmap(roundBitmap, 0, 0, mPaint);
		}
		recycleBitmaps();
	}

	/**
	 * Recycles after drawBitmap so the output bitmap is not freed before the canvas has used it.
	 */
	private void recycleBitmaps() {
		for (Bitmap bitmap : mRecycleBitmaps) {
			bitmap.recycle();
		}
		mRecycleBitmaps.clear();
	}

	/**
	 * Returns null for a missing drawable, on OutOfMemoryError, or on IllegalArgumentException,
	 * which createBitmap throws for a non-ColorDrawable whose intrinsic size is zero or negative.
	 * A ColorDrawable is painted into a 2x2 bitmap.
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
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
			}
		} catch (OutOfMemoryError | IllegalArgumentException e) {
			return null;
		}

		// Only FIT_XY pre-stretches the bitmap to the view size. Every other scale type is left as
		// is, since the shader matrix later stretches to the view size anyway.
		switch (getScaleType()) {
		case FIT_XY:
			bitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), true);
			break;
		default:
			break;
		}
		// The bitmap is queued for recycling only when this method created it, either by drawing a
		// non-bitmap drawable or by making a FIT_XY copy. A BitmapDrawable's untouched bitmap
		// still belongs to the drawable.
		if (!(drawable instanceof BitmapDrawable) || bitmap != ((BitmapDrawable) drawable).getBitmap()) {
			mRecycleBitmaps.add(bitmap);
		}
		return bitmap;
	}

	/**
	 * Returns null for a null source or when any step throws, for example createBitmap with a zero
	 * view width or height. The result is also added to mRecycleBitmaps, so it is only valid until
	 * the next recycleBitmaps call.
	 */
	public Bitmap getRoundBitmapByShader(Bitmap src_bitmap, int out_width, int out_height, int radius, int border) {
		if (src_bitmap == null) {
			return null;
		}
		try {
			int width = src_bitmap.getWidth();
			int height = src_bitmap.getHeight();

			int outWidth = out_width;
			int outHeight = out_height;

			// Stretches each axis on its own, without keeping the aspect ratio. A 50x100 source in
			// a 200x200 view gets scales of 4 and 2.
			float scaleWidth = ((float) outWidth) / width;
			float scaleHeight = ((float) outHeight) / height;
			Matrix matrix = new Matrix();
			matrix.setScale(scaleWidth, scaleHeight);

			Bitmap out_bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(out_bitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setAntiAlias(true);
			BitmapShader bitmapShader = new BitmapShader(src_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			bitmapShader.setLocalMatrix(matrix);
			paint.setShader(bitmapShader);

			// The rounded rectangle rounds all four corners. The plain rectangle drawn next covers
			// everything from y = radius down to the bottom, which squares off the lower corners
			// and leaves only the top two rounded.
			RectF r_F = new RectF(border, border, outWidth - 3, outHeight - border);
			canvas.drawRoundRect(r_F, radius, radius, paint);
			RectF rect_b = new RectF(0, radius, outWidth - 3, outHeight);
			canvas.drawRect(rect_b, paint);

			// The stroke follows the same rounded rectangle and only appears when border is
			// positive; onDraw passes 0.
			if(border > 0) {
				Paint paintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
				paintBorder.setColor(Color.GREEN);
				paintBorder.setStyle(Paint.Style.STROKE);
				paintBorder.setStrokeWidth(border);
				canvas.drawRoundRect(r_F, radius, radius, paintBorder);
			}
			mRecycleBitmaps.add(out_bitmap);
			return out_bitmap;
		} catch (Exception e) {
			// Exceptions are logged at debug level and the method falls through to return null.
			VLog.d(TAG, "" + e.getMessage());
		}
		return null;
	}
}
