/*
 * Stores a 4x3 red bitmap and a LayoutParams with a size and left and bottom margins in
 * AISPreference. They go in once as the background and clip-art params of a JSONResponse and once
 * on a default IMAGEBean, and each object is then read back by class. check asserts the same size,
 * one pixel and the params on both read-back objects.
 */
package com.jalbevia.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RelativeLayout.LayoutParams;

import com.asipreference.AISPreference;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutDataTest {

	@Test
	public void bitmapsAndParamsSurvivePreference() {
		Context c = RuntimeEnvironment.getApplication();
		AISPreference pref = AISPreference.getInstance(c);
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		LayoutParams params = new LayoutParams(40, 30);
		params.leftMargin = 5;
		params.bottomMargin = 7;

		JSONResponse response = new JSONResponse();
		response.setBackground(c, bitmap);
		// ClipArtEntity is an inner class, so it can only be created through a JSONResponse
		// instance.
		JSONResponse.ClipArtEntity clip = response.new ClipArtEntity();
		clip.setParams(params);
		response.setClipArt(Arrays.asList(clip));
		ChildViewData.IMAGEBean bean = ChildViewData.getDefaultChildView("u");
		bean.setBitmap(c, bitmap);
		bean.setParams(params);
		pref.put("response", response);
		pref.put("bean", bean);

		JSONResponse r = pref.get("response", JSONResponse.class);
		check(r.getBackground(c), r.getClipArt().get(0).getParams());
		ChildViewData.IMAGEBean b = pref.get("bean", ChildViewData.IMAGEBean.class);
		check(b.getBitmap(c), b.getParams());
	}

	/**
	 * Compares values rather than identity, so it passes whether or not the read-back objects are
	 * new instances; the top and right margins are not checked.
	 */
	private static void check(Bitmap bitmap, LayoutParams params) {
		assertEquals(4, bitmap.getWidth());
		assertEquals(3, bitmap.getHeight());
		// eraseColor filled every pixel, so any pixel inside the 4x3 bounds, here (2, 1), must be
		// red.
		assertEquals(Color.RED, bitmap.getPixel(2, 1));
		assertEquals(40, params.width);
		assertEquals(30, params.height);
		assertEquals(5, params.leftMargin);
		assertEquals(7, params.bottomMargin);
	}
}
