/*
 * Makes a check box whose bitmap background shows in colour when checked and in greyscale
 * otherwise. Each constructor ends with applyGreyBackground, which wraps an existing
 * BitmapDrawable background in a StateListDrawable. That drawable pairs the original bitmap with a
 * desaturated copy made by toGreyBitmap. A missing background or any other drawable type is left
 * untouched.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

@SuppressWarnings("deprecation")
public class GreyCheckBox extends CheckBox {

	public GreyCheckBox(Context context) {
		super(context);
		applyGreyBackground();
	}

	public GreyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyGreyBackground();
	}

	public GreyCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyGreyBackground();
	}

	private void applyGreyBackground() {
		Drawable drawable = getBackground();
		if (drawable == null) {
			return;
		}
		StateListDrawable stateDrawable = new StateListDrawable();
		if (drawable instanceof BitmapDrawable) {
			// The checked state is added first because StateListDrawable uses the first matching
			// entry, and the empty state set added next matches every state.
			stateDrawable
					.addState(
							new int[] { android.R.attr.state_checked },
							drawable);
			stateDrawable.addState(new int[] {}, new GreyBitmapDrawable(
					toGreyBitmap((BitmapDrawable) drawable)));
			setBackgroundDrawable(stateDrawable);
		}
	}

	/**
	 * 将Bitmap转换成灰度图片
	 */
	private Bitmap toGreyBitmap(BitmapDrawable drawable) {
		// create a grey bitmap
		Bitmap bitmap = drawable.getBitmap();
		// The copy has the same pixel size as the source and uses ARGB_8888, so transparency is
		// kept.
		Bitmap greyBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(greyBitmap);
		// create a grey paint
		Paint paint = new Paint();
		ColorMatrix grey = new ColorMatrix();
		grey.setSaturation(0.0f);// 0.0f 表示完全不饱和，即变成黑白色
		paint.setColorFilter(new ColorMatrixColorFilter(grey));
		// draw the origin bitmap to canvas
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return greyBitmap;
	}

	private class GreyBitmapDrawable extends BitmapDrawable {
		public GreyBitmapDrawable(Bitmap bitmap) {
			super(bitmap);
		}
	}
}
