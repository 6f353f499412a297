/*
 * Checks ZoomLayout inside a real activity. A click on its pick view and a double tap on its image
 * must reach the listener in that order, passing the layout and then its id. setImage must load a
 * file through Universal Image Loader, hide the pick view, show the image, store the bitmap in the
 * bean and draw it fitted into the slot. shown attaches a fresh layout to a RelativeLayout set as
 * content and advances the looper 200 ms so it is laid out; double taps and matrix reads come from
 * ZoomimageVewTest.
 */
package com.jalbevia.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalbevia.utils.ChildViewData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomLayoutTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own activity.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	// A layout shown in the activity inside a RelativeLayout, its children added.
	ZoomLayout shown() {
		ZoomLayout layout = new ZoomLayout(activity);
		RelativeLayout root = new RelativeLayout(activity);
		root.addView(layout);
		activity.setContentView(root);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return layout;
	}

	@Test
	public void doubleTapAndPickReachListener() {
		ZoomLayout layout = shown();
		// Id 7 lets the double-tap callback's argument be checked as the layout's id.
		layout.setId(7);
		final List<Object> calls = new ArrayList<>();
		layout.setOnZoomLayoutListner(new ZoomLayout.ZoomLayoutListner() {
			public void onDoubleTapped(int i) {
				calls.add(i);
			}

			public void onImagePick(View layGroup) {
				calls.add(layGroup);
			}
		});
		layout.ivPick.performClick();
		ZoomimageVewTest.doubleTap(layout.zoomimageVew);
		// The pick callback gets the layout itself, the double-tap callback its id, in that order.
		assertEquals(Arrays.asList(layout, 7), calls);
	}

	@Test
	public void setImageShowsAndStoresBitmap() throws Exception {
		// ImageLoader is a process-wide singleton, so it is initialised only when not yet set up.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		}
		File file = File.createTempFile("zoom", ".png");
		// A solid blue 8x6 picture, so any pixel can be checked after loading.
		Bitmap png = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		png.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			png.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ZoomLayout layout = shown();
		ChildViewData.IMAGEBean bean = ChildViewData.getDefaultChildView(null);
		layout.setImageBeanEntity(bean);
		layout.setImage(Uri.fromFile(file));
		assertEquals(View.GONE, layout.ivPick.getVisibility());
		// Loading runs in the background; poll up to 100 times at 50 ms, running main-looper
		// tasks, until the bean holds a bitmap.
		for (int i = 0; i < 100 && bean.getBitmap(activity) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, layout.zoomimageVew.getVisibility());
		// The view shows the same bitmap object that getImage returns.
		assertSame(layout.getImage(), ((BitmapDrawable) layout.zoomimageVew.getDrawable()).getBitmap());
		assertEquals(Color.BLUE, bean.getBitmap(activity).getPixel(4, 3));
		// Drawn at a fit scale, centred in the 100x100 slot.
		float[] m = ZoomimageVewTest.matrix(layout.zoomimageVew);
		// A scale above 1 shows the 8x6 picture was enlarged to fit.
		assertTrue(m[Matrix.MSCALE_X] > 1);
		// The picture's centre, 4 px in, lands mid-slot: for example a scale of 12.5 with no shift
		// gives 0 + 4 × 12.5 = 50.
		assertEquals(50, m[Matrix.MTRANS_X] + 4 * m[Matrix.MSCALE_X], 0.5);
	}
}
