/*
 * Describes a design made of a background bitmap plus lists of clip-art and text-art items, all
 * Serializable. Bitmaps are kept as byte arrays through AISPreference, and item layouts as
 * RelativeLayoutParams copies rebuilt on each getParams call. The two entity classes are inner
 * classes, so each instance needs an enclosing JSONResponse and carries it along when serialized.
 * The two static factories build items with fixed starting values.
 */
package com.jalbevia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.RelativeLayout.LayoutParams;

import com.asipreference.AISPreference;

import java.io.Serializable;
import java.util.List;

public class JSONResponse implements Serializable {
	private static final long serialVersionUID = 1L;	
	private String background;
	private byte[] bitmap;
	private List<ClipArtEntity> ClipArt;
	private List<TextArtEntity> TextArt;

	/**
	 * Returns the string field, whereas setBackground and getBackground(Context) work only on the
	 * byte array.
	 */
	public String getBackground() {
		return background;
	}

	public void setBackground(Context context, Bitmap bitmap) {
		this.bitmap = AISPreference.getInstance(context).serializeBitmap(bitmap);		
	}
	
	public Bitmap getBackground(Context context) {
		if(bitmap == null){
			return null;
		}
		return AISPreference.getInstance(context).deserializeBitmap(bitmap);
	}

	public List<ClipArtEntity> getClipArt() {
		return ClipArt;
	}

	public void setClipArt(List<ClipArtEntity> ClipArt) {
		this.ClipArt = ClipArt;
	}

	public List<TextArtEntity> getTextArt() {
		return TextArt;
	}

	public void setTextArt(List<TextArtEntity> TextArt) {
		this.TextArt = TextArt;
	}

	/**
	 * Position, size and flip have getters but no setters; within this class, getDefaultClipArt
	 * writes them directly.
	 */
	public class ClipArtEntity implements Serializable {
		private static final long serialVersionUID = 1L;
		private String no;
		private float x_position;
		private float y_position;
		private float width;
		private float height;
		private float rotation;
		private int flip;
		private String color;
		private int alpha;
		private int effectId;
		private String url;
		private boolean isEditable;
		private byte[] BITMAP;
		RelativeLayoutParams params;
		
		public boolean getEditable() {
			return isEditable;
		}

		public void setEditable(boolean isEditable) {
			this.isEditable = isEditable;
		}
		
		/**
		 * Toggles between 0 and 1, and any value other than 0 becomes 0. For example, a stored 2
		 * turns into 0.
		 */
		public void flip(){
			if (flip == 0) {
				flip = 1;
			} else {
				flip = 0;
			}
		}

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}

		public float getX_position() {
			return x_position;
		}

		public float getY_position() {
			return y_position;
		}

		public float getWidth() {
			return width;
		}

		public float getHeight() {
			return height;
		}

		public float getRotation() {
			return rotation;
		}

		public void setRotation(float rotation) {
			this.rotation = rotation;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public int getEffectId() {
			return effectId;
		}

		public void setEffectId(int effectId) {
			this.effectId = effectId;
		}

		public int getAlpha() {
			return alpha;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}

		/**
		 * True only when the value is exactly 1, so a stored 2 reads as not flipped.
		 */
		public boolean getFlip() {
			if (flip == 1) {
				return true;
			}
			return false;
		}
		
		public String getUrl(){
			return url;
		}
		
		public void setUrl(String url) {
			this.url = url;
		}

		/**
		 * Stores encoded bytes, so the entity can be serialized without holding a Bitmap.
		 */
		public void setBitmap(Context context, Bitmap bitmap) {
			this.BITMAP = AISPreference.getInstance(context).serializeBitmap(bitmap);			
		}
		
		public Bitmap getBitmap(Context context){
			if(BITMAP == null){
				return null;
			}
			return AISPreference.getInstance(context).deserializeBitmap(BITMAP);
		}
		
		/**
		 * Returns null until setParams has run; after that a new LayoutParams is built on each
		 * call.
		 */
		public LayoutParams getParams() {
			if(params == null){
				return null;
			}
			return params.getLayoutParams();
		}

		public void setParams(LayoutParams params) {
			this.params = new RelativeLayoutParams();
			this.params.setLayoutParams(params);
		}
	}

	/**
	 * Position, size and no have getters but no setters; within this class, getDefaultTextArt
	 * writes them directly.
	 */
	public class TextArtEntity implements Serializable {
		private static final long serialVersionUID = 1L;
		private String no;
		private float x_position;
		private float y_position;
		private float width;
		private float height;
		private float rotation;
		private String text;
		private String color;
		private String font;
		private String border_color;
		private float border_width;
		private int alpha;
		private String style;
		private String gradient_start_color;
		private String gradient_end_color;
		private float shadow_radius;
		private float shadow_x_offset;
		private float shadow_y_offset;
		private String shadow_color;
		private int underline;
		private int flip;
		private RelativeLayoutParams params;
		private int gravity;
		
		/**
		 * Toggles between 0 and 1, and any value other than 0 becomes 0, as in ClipArtEntity.
		 */
		public void flip(){
			if (flip == 0) {
				flip = 1;
			} else {
				flip = 0;
			}
		}
		
		public String getNo() {
			return no;
		}

		public float getX_position() {
			return x_position;
		}

		public float getY_position() {
			return y_position;
		}

		public float getWidth() {
			return width;
		}

		public float getHeight() {
			return height;
		}

		public float getRotation() {
			return rotation;
		}

		public void setRotation(float rotation) {
			this.rotation = rotation;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public String getFont() {
			return font;
		}

		public void setFont(String font) {
			this.font = font;
		}

		public String getBorder_color() {
			return border_color;
		}

		public void setBorder_color(String border_color) {
			this.border_color = border_color;
		}

		public float getBorder_width() {
			return border_width;
		}

		public void setBorder_width(float border_width) {
			this.border_width = border_width;
		}

		public int getAlpha() {
			return alpha;
		}

		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}

		public String getStyle() {
			return style;
		}

		public void setStyle(String style) {
			this.style = style;
		}

		public String getGradient_start_color() {
			return gradient_start_color;
		}

		public void setGradient_start_color(String gradient_start_color) {
			this.gradient_start_color = gradient_start_color;
		}

		public String getGradient_end_color() {
			return gradient_end_color;
		}

		public void setGradient_end_color(String gradient_end_color) {
			this.gradient_end_color = gradient_end_color;
		}

		public float getShadow_radius() {
			return shadow_radius;
		}

		public void setShadow_radius(float shadow_radius) {
			this.shadow_radius = shadow_radius;
		}

		public float getShadow_x_offset() {
			return shadow_x_offset;
		}

		public void setShadow_x_offset(float shadow_x_offset) {
			this.shadow_x_offset = shadow_x_offset;
		}

		public float getShadow_y_offset() {
			return shadow_y_offset;
		}

		public void setShadow_y_offset(float shadow_y_offset) {
			this.shadow_y_offset = shadow_y_offset;
		}

		public String getShadow_color() {
			return shadow_color;
		}

		public void setShadow_color(String shadow_color) {
			this.shadow_color = shadow_color;
		}

		/**
		 * The setter takes an int but this reads true only for exactly 1. For example,
		 * setUnderline(2) reads back as false.
		 */
		public boolean getUnderline() {
			if (underline == 1) {
				return true;
			}
			return false;
		}

		public void setUnderline(int underline) {
			this.underline = underline;
		}

		public boolean getFlip() {
			if (flip == 1) {
				return true;
			}
			return false;
		}
		
		/**
		 * Returns null until setParams has run; each later call returns a new copy.
		 */
		public LayoutParams getParams() {
			if(params == null){
				return null;
			}
			return params.getLayoutParams();
		}

		public void setParams(LayoutParams params) {
			this.params = new RelativeLayoutParams();
			this.params.setLayoutParams(params);
		}
		
		public int getGravity() {
			return gravity;
		}

		/**
		 * Holds an android.view.Gravity value; getDefaultTextArt starts it at Gravity.CENTER.
		 */
		public void setGravity(int gravity) {
			this.gravity = gravity;
		}
	}

	public static ClipArtEntity getDefaultClipArt(String url) {
		// The entity is an inner class, so a throwaway JSONResponse is created to enclose it.
		ClipArtEntity cEntity = new JSONResponse().new ClipArtEntity();
		// Starts at position 2,2 with size 30 by 30, no rotation and no flip.
		cEntity.x_position = 2;
		cEntity.y_position = 2;
		cEntity.width = 30;
		cEntity.height = 30;
		cEntity.rotation = 0;
		cEntity.color = "";
		// Alpha is 255 here, while getDefaultTextArt uses 100.
		cEntity.alpha = 255;
		cEntity.flip = 0;
		// An effectId of -1 and an empty color string are the starting values; no is left null.
		cEntity.effectId = -1;
		cEntity.url = url;
		cEntity.isEditable = false;
		cEntity.params = null;
		return cEntity;
	}

	public static TextArtEntity getDefaultTextArt(String font) {
		// The entity is an inner class, so a throwaway JSONResponse is created to enclose it.
		TextArtEntity tEntity = new JSONResponse().new TextArtEntity();
		// Starts at position 5,5 with size 50 by 30 and no rotation.
		tEntity.x_position = 5;
		tEntity.y_position = 5;
		tEntity.width = 50;
		tEntity.height = 30;
		tEntity.rotation = 0;
		tEntity.font = font;
		// Black placeholder text in the given font, with empty strings for the border, style,
		// gradient and shadow colors and zero for their sizes.
		tEntity.text = "Double tap to edit";
		tEntity.color = "#000000";
		tEntity.border_color = "";
		tEntity.border_width = 0;
		tEntity.style ="";
		tEntity.alpha = 100;
		tEntity.gradient_start_color = "";
		tEntity.gradient_end_color = "";
		tEntity.shadow_radius = 0;
		tEntity.shadow_x_offset = 0;
		tEntity.shadow_y_offset = 0;
		tEntity.shadow_color = "";
		tEntity.underline = 0;
		tEntity.flip = 0;
		tEntity.params = null;
		tEntity.gravity = Gravity.CENTER;
		return tEntity;
	}
}
