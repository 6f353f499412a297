/*
 * Holds a list of image entries, each with a position, a size, a URL, an optional bitmap and
 * optional layout params. Bitmaps are stored as byte arrays through AISPreference, and layout
 * params as a RelativeLayoutParams copy. Both getters return null when nothing was set.
 */
package com.jalbevia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout.LayoutParams;

import com.asipreference.AISPreference;

import java.io.Serializable;
import java.util.List;

public class ChildViewData {
	private static final long serialVersionUID = 1L;
	private List<IMAGEBean> IMAGE;

	public List<IMAGEBean> getIMAGE() {
		return IMAGE;
	}

	public void setIMAGE(List<IMAGEBean> IMAGE) {
		this.IMAGE = IMAGE;
	}

	public static class IMAGEBean implements Serializable{
		private static final long serialVersionUID = 1L;
		private String SRNO;
		private int X;
		private int Y;
		private int WIDTH;
		private int HEIGHT;
		private byte[] BITMAP;
		private String url;
		/**
		 * Keeps the layout values in a Serializable copy, since the Android LayoutParams class
		 * itself is not Serializable.
		 */
		RelativeLayoutParams params;

		/**
		 * Decodes the stored bytes again on every call, so each call returns a new Bitmap.
		 */
		public Bitmap getBitmap(Context context) {
			if (BITMAP == null) {
				return null;
			}
			return AISPreference.getInstance(context).deserializeBitmap(BITMAP);
		}

		public int getHEIGHT() {
			return HEIGHT;
		}

		public void setHEIGHT(int height) {
			this.HEIGHT = height;
		}

		/**
		 * Builds a new LayoutParams on each call, so changes to the returned object are lost
		 * unless passed back through setParams.
		 */
		public LayoutParams getParams() {
			if (params == null) {
				return null;
			}
			return params.getLayoutParams();
		}

		/**
		 * Copies only the size and the four margins, so later edits to the passed object are not
		 * seen here.
		 */
		public void setParams(LayoutParams params) {
			this.params = new RelativeLayoutParams();
			this.params.setLayoutParams(params);
		}

		public String getSRNO() {
			return SRNO;
		}

		public void setSRNO(String SRNO) {
			this.SRNO = SRNO;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getWIDTH() {
			return WIDTH;
		}

		public void setWIDTH(int width) {
			this.WIDTH = width;
		}

		public int getX() {
			return X;
		}

		public void setX(int x) {
			X = x;
		}

		public int getY() {
			return Y;
		}

		public void setY(int y) {
			Y = y;
		}
		
		public void setBitmap(Context context, Bitmap bitmap){
			BITMAP = AISPreference.getInstance(context).serializeBitmap(bitmap);
		}
	}

	/**
	 * Sets position and size to 100 each; SRNO, the bitmap and params stay null.
	 */
	public static IMAGEBean getDefaultChildView(String url) {
		IMAGEBean iBean = new IMAGEBean();
		iBean.WIDTH = 100;
		iBean.HEIGHT = 100;
		iBean.X = 100;
		iBean.Y = 100;
		iBean.url = url;
		return iBean;
	}
}
