/*
 * Finds the largest area of a given aspect ratio that fits inside a parent size, keeps it in
 * static fields, and turns percentages of it into pixels. getInstance must run before the getters,
 * because it sets the parent size and ratio and recomputes the area. Every call overwrites state
 * that all callers share.
 */
package com.jalbevia.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {
	static int xRatio = 1;
	static int yRatio = 1;
	private static int parentLayoutWidth;
	private static int parentLayoutHeight;
	static int layoutWidth;
	static int layoutHeight;
	private static Utils utils;

	public static Utils getInstance(Context context, int[] parentLayout,int[] ratio) {
		if (utils == null){
			utils = new Utils();
		}
		parentLayoutWidth = parentLayout[0];
		parentLayoutHeight = parentLayout[1];
		xRatio = ratio[0];
		yRatio = ratio[1];
		init(context);
		return utils;
	}

	/**
	 * Fits the ratio inside the parent. For example, a parent of 1080x1920 with ratio 4:3 gives
	 * 1080x810, and with 3:4 gives 1080x1440.
	 */
	private static void init(Context context) {
		// Compares cross-products instead of dividing. If yRatio is 0 the height becomes 0; if
		// both parts are 0 the else branch keeps the full parent.
		if (xRatio * parentLayoutHeight > yRatio * parentLayoutWidth) {
			layoutWidth = parentLayoutWidth;
			// Integer division truncates. For example, width 1000 at 16:9 gives 9000 / 16 = 562.
			layoutHeight = (layoutWidth * yRatio) / xRatio;
		} else if (xRatio * parentLayoutHeight < yRatio * parentLayoutWidth) {
			layoutHeight = parentLayoutHeight;
			layoutWidth = (layoutHeight * xRatio) / yRatio;
		} else {
			layoutWidth = parentLayoutWidth;
			layoutHeight = parentLayoutHeight;
		}
	}

	public static int dpToPx(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Scales by physical horizontal dpi over 160. For example, xdpi 320 turns 10 dp into 20
		// px.
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	public int getLayoutWidth() {
		return layoutWidth;
	}

	public int getLayoutHeight() {
		return layoutHeight;
	}

	public float getPercentageRelativeToLayoutWidth(float percentage) {
		// For example, a layoutWidth of 1080 and 50 percent gives 540.0.
		return (layoutWidth * percentage) / 100;
	}

	public float getPercentageRelativeToLayoutHeight(float percentage) {
		return (layoutHeight * percentage) / 100;
	}
	public String getColor(int number){
		// Masks off the top byte, so alpha is dropped. For example, 0xFF123456 gives "#123456" and
		// -1 gives "#FFFFFF".
		return String.format("#%06X", 0xFFFFFF & number);
	}
}
