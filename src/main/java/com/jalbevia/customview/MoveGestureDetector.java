package com.jalbevia.customview;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports, on each move, how far the focus point (the mean of all fingers) moved.
 */
public class MoveGestureDetector {

	public interface OnMoveGestureListener {
		boolean onMove(MoveGestureDetector detector);
		boolean onMoveBegin(MoveGestureDetector detector);
		void onMoveEnd(MoveGestureDetector detector);
	}

	public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}

		public boolean onMoveBegin(MoveGestureDetector detector) {
			return true;
		}

		public void onMoveEnd(MoveGestureDetector detector) {
		}
	}

	private final OnMoveGestureListener mListener;
	private final PointF mFocus = new PointF();
	private final PointF mDelta = new PointF();
	private boolean mActive;

	public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
		mListener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// A lifting finger is still in its ACTION_POINTER_UP event; leave it out of the focus.
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float x = 0, y = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skip) {
				x += event.getX(i);
				y += event.getY(i);
			}
		}
		// ACTION_POINTER_UP only happens with two or more pointers, so count is never zero.
		int count = event.getPointerCount() - (skip >= 0 ? 1 : 0);
		x /= count;
		y /= count;
		if (action == MotionEvent.ACTION_MOVE) {
			// Moves are ignored before a begin, or after onMoveBegin returned false.
			if (!mActive) {
				return false;
			}
			// The delta is measured from the previous event, not from the start of the gesture.
			mDelta.set(x - mFocus.x, y - mFocus.y);
			mFocus.set(x, y);
			return mListener.onMove(this);
		}
		// The finger count changed: measure from the new focus so it does not jump.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || skip >= 0) {
			mFocus.set(x, y);
			mDelta.set(0, 0);
			if (!mActive) {
				// Asked once per active gesture. After a false answer, the next pointer-down asks
				// again.
				mActive = mListener.onMoveBegin(this);
			}
			return mActive;
		}
		// UP, CANCEL and other actions end an active gesture exactly once.
		if (mActive) {
			mListener.onMoveEnd(this);
			mActive = false;
		}
		return false;
	}

	/**
	 * How far the focus point moved since the last event.
	 */
	public PointF getFocusDelta() {
		// Returns the same PointF every time, overwritten by the next event. Copy it to keep the
		// value.
		return mDelta;
	}
}
