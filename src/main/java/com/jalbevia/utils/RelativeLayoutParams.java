/*
 * Copies the size and four margins of a RelativeLayout.LayoutParams into plain ints so they can be
 * serialized, and rebuilds a new LayoutParams from them. Rules, gravity and other settings of the
 * original are not kept.
 */
package com.jalbevia.utils;

import android.widget.RelativeLayout.LayoutParams;

import java.io.Serializable;

public class RelativeLayoutParams implements Serializable{
	private static final long serialVersionUID = 1L;
	private int width;
	private int height;
	private int leftMargin;
	private int topMargin;
	private int rightMargin;
	private int bottomMargin;
	
	void setLayoutParams(LayoutParams params){
		width = params.width;
		height = params.height;
		leftMargin = params.leftMargin;
		topMargin = params.topMargin;
		rightMargin = params.rightMargin;
		bottomMargin = params.bottomMargin;
	}
	
	LayoutParams getLayoutParams(){
		// Width and height go back unchanged, including MATCH_PARENT or WRAP_CONTENT constants.
		LayoutParams params = new LayoutParams(width, height);
		params.leftMargin = leftMargin;
		params.topMargin = topMargin;
		params.rightMargin = rightMargin;
		params.bottomMargin = bottomMargin;
		return params;
	}
}
