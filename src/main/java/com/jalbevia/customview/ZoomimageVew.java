/*
 * An ImageView that lets the user pinch-scale, rotate and drag a bitmap, with all placement done
 * through one Matrix. setImageBitmap(bm, true) fits the bitmap to the parent's size and centres it
 * on the focus point. Each touch is then fed to scale, rotate and move detectors whose listeners
 * update mScaleFactor, mRotationDegrees and the focus, and onTouchEvent rebuilds the matrix from
 * those values. The move listener keeps the focus inside the view plus a 30% margin and sets
 * validate, which freezes the matrix while the focus is out of range. Touch-down and double-tap
 * are reported through onDoubleTap.
 */
package com.jalbevia.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ZoomimageVew extends ImageView {

	Context cntx;
	 /**
	  * True after MoveListener pins the focus; while true, onTouchEvent does not rebuild the
	  * matrix.
	  */
	 boolean validate;
	private float viewWidth;
	private float viewHeight;
	/**
	 * Half the scaled image size, recomputed on every touch; used as rotation pivot and to offset
	 * the translation so the image centre lands on the focus.
	 */
	float scaledImageCenterX;
	float scaledImageCenterY;
	/**
	 * Last focus coordinates seen inside the allowed area; MoveListener snaps the focus back to
	 * them.
	 */
	private float lastvalueX;
	private float lastvalueY;
	
	private int mImageHeight;
	private int mImageWidth;
	private ScaleGestureDetector mScaleDetector;
	private RotateGestureDetector mRotateDetector;
	private MoveGestureDetector mMoveDetector;
	private Matrix mMatrix = new Matrix();
	onDoubleTap doubleTapListner;

	/**
	 * The 0.8 start is replaced by the fit scale in setImageBitmap.
	 */
	private float mScaleFactor = .8f, mRotationDegrees = 0.f;
	/**
	 * View coordinates where the scaled image's centre is placed.
	 */
	private float mFocusX = 0.f, mFocusY = 0.f;

	private float minZoom = 0.3f;
	private float maxZoom = 8.f;
	
	public ZoomimageVew(Context context) {
		super(context);
		init(context);
	}

	public ZoomimageVew(Context context, AttributeSet attrs) {

		super(context, attrs);
		init(context);
	}
	
	public interface onDoubleTap{
		
		public void getDoubleTapEvent();
		public void gettouchEvent();
		
	}

	public ZoomimageVew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	@TargetApi(21)
	public ZoomimageVew(Context context, AttributeSet attrs, int defStyle, int defStyle1) {
		super(context, attrs, defStyle, defStyle1);
		init(context);
	}

	public void onDoubleTapListner(onDoubleTap doubleTapListner) {
		this.doubleTapListner = doubleTapListner;
	}
	
	/**
	 * Forwards double-taps; returning false leaves the event unconsumed. It receives each event at
	 * the end of onTouchEvent.
	 */
	GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (doubleTapListner != null) {
				doubleTapListner.getDoubleTapEvent();
			}
			return false;
		}

	});

	void init(Context context) {
		cntx = context;

		// Detectors are created in a runnable posted to the constructing thread's looper;
		// onTouchEvent calls them directly, so it relies on this having run.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				mScaleDetector = new ScaleGestureDetector(cntx, new ScaleListener());
				mRotateDetector = new RotateGestureDetector(cntx, new RotateListener());
				mMoveDetector = new MoveGestureDetector(cntx, new MoveListener());
			}
		});
	}
	
	/**
	 * Records the parent's size, used for fitting and for move bounds, and puts the focus at its
	 * centre, e.g. a 300x500 parent gives focus (150, 250).
	 */
	public void setcenter(){
		
		 viewHeight = ((RelativeLayout) getParent()).getHeight();
		 viewWidth = ((RelativeLayout) getParent()).getWidth();
		 
		 mFocusX = viewWidth/2f;
		 mFocusY = viewHeight/2f;
	}

	/**
	 * Fits the bitmap inside the view keeping its aspect ratio. Example: a 400x200 image in a
	 * 300x300 view gives 300x150. With cent, setcenter first takes the parent's size and centre.
	 */
	public void setImageBitmap(Bitmap bm,boolean cent) {
		if (cent) setcenter();
		mImageHeight = bm.getHeight();
		mImageWidth = bm.getWidth();
		
		  float imageRatio = (float) mImageWidth /mImageHeight;
		  float finalwidth=0,finalHeight = 0;
		  // A view wider than the image bounds by height: a 200x400 image in a 300x300 view has
		  // ratio 0.5 < 1, giving 150x300.
		  if(viewWidth / viewHeight > imageRatio ){
			  finalHeight = viewHeight;
			  finalwidth = finalHeight * mImageWidth / mImageHeight;
		  } else {
			  finalwidth = viewWidth;
			  finalHeight = finalwidth * mImageHeight / mImageWidth;
		  }

		// A new bitmap always starts unrotated with a fresh matrix.
		mRotationDegrees = 0.f;
		mMatrix.reset();
		 
		// Both ratios are equal; the smaller is taken, so the fitted image starts inside the view.
		mScaleFactor = Math.min(finalwidth / mImageWidth,
				finalHeight / mImageHeight);

					float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
					float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;

					mMatrix.postScale(mScaleFactor, mScaleFactor);							
					// For 400x200 in 300x300, scale 0.75 gives 300x150 with centre (150, 75);
					// focus (150, 150) translates by (0, 75).
					mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY- scaledImageCenterY); 

					setImageMatrix(mMatrix);
					// Calls ImageView's one-argument setImageBitmap after the matrix is set.
					this.setImageBitmap(bm);

	}

  

	/**
	 * Detectors update the state first, then the matrix is rebuilt from it; returning true keeps
	 * the gesture stream coming.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Let the ScaleGestureDetector inspect all events.
		mScaleDetector.onTouchEvent(ev);
		mRotateDetector .onTouchEvent(ev);
		mMoveDetector.onTouchEvent(ev);

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (doubleTapListner != null) {
				doubleTapListner.gettouchEvent();
			}
		}

		 scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
		 scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;

		if(!validate){
			mMatrix.reset();
			mMatrix.postScale(mScaleFactor, mScaleFactor);

			// Rotating about the scaled centre before translating turns the image about its own
			// centre, which the translation then moves to the focus.
			mMatrix.postRotate(mRotationDegrees, scaledImageCenterX,
					scaledImageCenterY);

			// Center to the focus.
			mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY
					- scaledImageCenterY);
			
setImageMatrix(mMatrix);}
		
		gestureDetector.onTouchEvent(ev);
		 return true;
	}

	public void setMinZoom(float m) {
		if (minZoom < maxZoom)
			minZoom = m;
	}

	public void setMaxZoom(float m) {
		if (maxZoom > minZoom)
			maxZoom = m;
	}

	/**
	 * Does not call setImageMatrix, so the reset shows on the next rebuild; focus (0, 0) puts the
	 * image centre at the top-left corner.
	 */
	public void reset() {
		 mScaleFactor = .8f;
		 mRotationDegrees = 0.f;
		 mFocusX = 0.f; 
		 mFocusY = 0.f; 
		 mMatrix.reset();
	}

	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Multiply, then clamp: 0.75 * 1.1 = 0.825 passes, while a step to 9 is cut to 8.
			mScaleFactor *= detector.getScaleFactor();

			// Don't let the object get too small or too large.
			mScaleFactor = Math.max(minZoom,
					Math.min(mScaleFactor, maxZoom));

			return true;
		}
	}

	private class RotateListener extends
			RotateGestureDetector.SimpleOnRotateGestureListener {

		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			// Accumulated across events and applied by postRotate on the next rebuild.
			mRotationDegrees -= detector.getRotationDegreesDelta();
			return true;
		}
	}

	private class MoveListener extends
			MoveGestureDetector.SimpleOnMoveGestureListener {

		@Override
		public boolean onMove(MoveGestureDetector detector) {
			PointF d = detector.getFocusDelta();

						// Move freely while the focus stays within the view plus 30%; otherwise only along the axis still in range.
						if(mFocusX >= 0 && mFocusX < (viewWidth + viewWidth * .3 ) && mFocusY >= 0 && mFocusY < (viewHeight + viewHeight * .3 )){
						
						lastvalueX = Math.abs(mFocusX);
						lastvalueY =  Math.abs(mFocusY);
						
						mFocusY += d.y;
						mFocusX += d.x;
						validate = false;
						return true;
					
				}
					// Bounds are checked before the delta is added, so one step can overshoot:
					// width 300 gives limit 390; focus 385 moving +10 reaches 395, and the next
					// move fails the X test, snaps X back to 385 if Y is in range, and sets
					// validate.
					if(mFocusX >= 0 && mFocusX < (viewWidth + viewWidth * .3 )){
						
						lastvalueX = Math.abs(mFocusX);
						
						mFocusX += d.x;
						mFocusY =lastvalueY;
						validate = true;
						return true;
					
				}
					
					if( mFocusY >= 0 && mFocusY < (viewHeight + viewHeight * .3 )){
						
						lastvalueY = Math.abs(mFocusY);
						mFocusY += d.y;
						
						mFocusX = lastvalueX;
						validate = true;
						return true;
					 
				}

					// Neither axis is in range, so both snap back to their last in-range values.
					mFocusX = lastvalueX;
					mFocusY = lastvalueY;
					validate = true;
					 return true;
			}

		
	}
}
