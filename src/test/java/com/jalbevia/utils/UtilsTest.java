/*
 * Checks that Utils fits a layout of the given width:height ratio into a 1080x1920 parent. It
 * takes the full width when width*h/w fits the height: 4:3 gives 1080x810 and 3:4 gives 1080x1440.
 * Otherwise it takes the full height: for 1:3, 3240 exceeds 1920, so the width becomes 1920/3 =
 * 640.
 */
package com.jalbevia.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void layoutSizeForRatio() {
		Context c = RuntimeEnvironment.getApplication();
		int[] parent = {1080, 1920};
		Utils wide = Utils.getInstance(c, parent, new int[] {4, 3});
		assertEquals(1080, wide.getLayoutWidth());
		assertEquals(810, wide.getLayoutHeight());
		Utils tall = Utils.getInstance(c, parent, new int[] {3, 4});
		assertEquals(1080, tall.getLayoutWidth());
		assertEquals(1440, tall.getLayoutHeight());
		Utils narrow = Utils.getInstance(c, parent, new int[] {1, 3});
		assertEquals(640, narrow.getLayoutWidth());
		assertEquals(1920, narrow.getLayoutHeight());
		Utils square = Utils.getInstance(c, parent, new int[] {1, 1});
		assertEquals(1080, square.getLayoutWidth());
		assertEquals(1080, square.getLayoutHeight());
	}
}
