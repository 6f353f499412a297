package com.jalbevia.customview;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports, on each two-finger move, how far the line between the first two fingers turned.
 */
public class RotateGestureDetector {

	public interface OnRotateGestureListener {
		boolean onRotate(RotateGestureDetector detector);
		boolean onRotateBegin(RotateGestureDetector detector);
		void onRotateEnd(RotateGestureDetector detector);
	}

	public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
		public boolean onRotate(RotateGestureDetector detector) {
			return false;
		}

		public boolean onRotateBegin(RotateGestureDetector detector) {
			return true;
		}

		public void onRotateEnd(RotateGestureDetector detector) {
		}
	}

	private final OnRotateGestureListener mListener;
	private boolean mActive;
	private float mPrevAngle;
	private float mDelta;

	public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
		mListener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			// Moves are ignored until two fingers are down and onRotateBegin returned true,
			// because mPrevAngle only holds a baseline while mActive is set.
			if (!mActive || event.getPointerCount() < 2) {
				return false;
			}
			float angle = angle(event, -1);
			// Screen y grows downward, so the atan2 angle rises clockwise and previous minus
			// current is positive for anticlockwise turns. Example: 170 then -170 gives 340,
			// folded below to -20, a 20 degree clockwise step.
			mDelta = mPrevAngle - angle;
			// Across the +-180 seam of atan2 take the short way round.
			if (mDelta > 180) {
				mDelta -= 360;
			} else if (mDelta < -180) {
				mDelta += 360;
			}
			mPrevAngle = angle;
			return mListener.onRotate(this);
		}
		// The finger count changed: with two or more left, measure again from the fingers now down.
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		// On ACTION_POINTER_UP the lifting finger is still in the event, so it is subtracted.
		// Three fingers with one lifting leaves 2 and keeps the gesture.
		if ((action == MotionEvent.ACTION_POINTER_DOWN || skip >= 0) && event.getPointerCount() - (skip >= 0 ? 1 : 0) >= 2) {
			// Re-baselining here keeps a change of finger pair from showing up as a jump in the
			// next delta.
			mPrevAngle = angle(event, skip);
			mDelta = 0;
			if (!mActive) {
				mActive = mListener.onRotateBegin(this);
			}
			return mActive;
		}
		// Any other action, such as the last finger lifting, a cancel, or a pointer up that leaves
		// one finger, ends an active gesture exactly once.
		if (mActive) {
			mListener.onRotateEnd(this);
			mActive = false;
		}
		return false;
	}

	/**
	 * Degrees turned since the last event; positive when the fingers turn anticlockwise on screen.
	 */
	public float getRotationDegreesDelta() {
		return mDelta;
	}

	// Angle of the line between the first two pointers other than the one at index skip.
	private static float angle(MotionEvent e, int skip) {
		// Picks the first two remaining indices: skip -1 or 2 and up gives 0 and 1, skip 0 gives 1
		// and 2, and skip 1 gives 0 and 2.
		int i = skip == 0 ? 1 : 0;
		int j = skip == 0 || skip == 1 ? 2 : 1;
		return (float) Math.toDegrees(Math.atan2(e.getY(j) - e.getY(i), e.getX(j) - e.getX(i)));
	}
}
