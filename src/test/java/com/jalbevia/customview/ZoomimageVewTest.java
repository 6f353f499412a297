/*
 * Drives a ZoomimageVew laid out at 300x300 with hand-built touch events and checks its image
 * matrix after fitting a 100x50 bitmap, after a one-finger drag and after a two-finger quarter
 * turn, then checks that a double tap calls the listener once. ev builds every event and advances
 * the shared clock, doubleTap sends two down/up pairs, and matrix reads the nine values after each
 * step.
 */
package com.jalbevia.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomimageVewTest {
	/**
	 * Event clock in milliseconds, shared by every event; each ev call adds 100, so times keep
	 * rising across gestures and helper calls.
	 */
	static long time;

	// A touch event at the next time step, one pointer per x,y pair.
	static MotionEvent ev(int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] props = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new PointerProperties();
			props[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		time += 100;
		return MotionEvent.obtain(time, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static void doubleTap(ZoomimageVew v) {
		// This puts a 1000 ms gap before the first tap, then 100 ms between each of the four
		// events.
		time += 1000;
		v.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 10));
		v.onTouchEvent(ev(MotionEvent.ACTION_UP, 10, 10));
		v.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 10));
		v.onTouchEvent(ev(MotionEvent.ACTION_UP, 10, 10));
	}

	static float[] matrix(ZoomimageVew v) {
		float[] values = new float[9];
		v.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void moveRotateAndDoubleTap() {
		RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
		ZoomimageVew v = new ZoomimageVew(parent.getContext());
		parent.addView(v, new RelativeLayout.LayoutParams(300, 300));
		parent.layout(0, 0, 300, 300);
		shadowOf(Looper.getMainLooper()).idle();
		v.setScaleType(ImageView.ScaleType.MATRIX);
		v.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), true);
		// fitted inside the 300x300 view: 300x150, centred
		assertEquals(3, matrix(v)[Matrix.MSCALE_X], 0.01);
		// The scale is min(300/100, 300/50) = 3, and the 150 px of spare height split in half
		// gives the offset of 75.
		assertEquals(75, matrix(v)[Matrix.MTRANS_Y], 0.01);
		// A one-element array lets the anonymous listener count calls, since the listener cannot
		// assign a local variable of this method.
		final int[] taps = new int[1];
		v.onDoubleTapListner(new ZoomimageVew.onDoubleTap() {
			public void getDoubleTapEvent() {
				taps[0]++;
			}

			public void gettouchEvent() {
			}
		});

		v.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 150, 150));
		float x = matrix(v)[Matrix.MTRANS_X];
		v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 170, 160));
		assertEquals(x + 20, matrix(v)[Matrix.MTRANS_X], 0.01);
		v.onTouchEvent(ev(MotionEvent.ACTION_UP, 170, 160));

		// Turn the two fingers a quarter turn about their midpoint: the image turns with them.
		v.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
		// The second pointer joins at index 1, which puts the midpoint of the two fingers at (150,
		// 100) and their span at 100 px.
		v.onTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100));
		assertEquals(0, matrix(v)[Matrix.MSKEW_X], 0.01);
		// The fingers now span 100 px vertically about the same midpoint, so the distance is
		// unchanged and the span has turned 90 degrees; the cosine term MSCALE_X drops to 0.
		v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 150, 50, 150, 150));
		assertEquals(0, matrix(v)[Matrix.MSCALE_X], 0.01);
		assertTrue(matrix(v)[Matrix.MSKEW_X] < 0);
		v.onTouchEvent(ev(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 50, 150, 150));
		v.onTouchEvent(ev(MotionEvent.ACTION_UP, 150, 50));

		doubleTap(v);
		assertEquals(1, taps[0]);
	}
}
