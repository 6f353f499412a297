package com.asipreference;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmap helper: snapshots a view.
 */
public class AISCommon {

	/**
	 * Draws the view into a new ARGB_8888 bitmap of its current width and height.
	 */
	public Bitmap getBitmapFromView(View view) {
		// A view that is not laid out yet has width or height 0, and createBitmap then throws
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the view and all its children as they currently look, including any transforms
		// applied to the children.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
