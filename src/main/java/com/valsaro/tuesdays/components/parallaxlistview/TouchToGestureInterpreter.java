/*
 * Turns raw touch events on a view into higher-level gestures and reports each one to a listener.
 * A subclass picks the gestures it wants in Setup(), which the constructor calls and which must
 * add at least one. onTouch keeps the previous pointer positions in touches. It compares each move
 * or up event against them, emits GestureEvent objects holding the old and new positions, and then
 * overwrites touches with the current positions. Single-pointer slides, two-pointer slides and
 * pinches are each checked only when at least one gesture of that family was selected.
 */
package com.valsaro.tuesdays.components.parallaxlistview;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public abstract class TouchToGestureInterpreter implements View.OnTouchListener
{
	/**
	 * Carries one recognized gesture plus the positions of its pointers before and after the
	 * event; index 0 is the first pointer and only indices below pointerCount are accepted.
	 */
	public class GestureEvent
	{
		private final EGesture gesture;
		private final int pointerCount;
		/**
		 * positions[0] holds the previous positions and positions[1] the current ones, each as
		 * [pointer][x or y]; positions[0] is the interpreter's shared touches array itself, which
		 * onTouch overwrites at the end of each handled event.
		 */
		private final float[][][] positions = new float[2][][];


		private GestureEvent(EGesture gesture, int pointerCount, float[][] oldPositions, float[][] currentPositions)
		{
			this.gesture = gesture;
			this.pointerCount = pointerCount;
			positions[0] = oldPositions;
			positions[1] = currentPositions;
		}


		public EGesture getGesture()
		{
			return gesture;
		}


		public float getStartX()
		{
			return getStartX(0);
		}


		public float getStartX(int index)
		{
			if (index >= pointerCount)
			{
				throw new IndexOutOfBoundsException("Requested pointer index is greater than amount of pointers.");
			}
			return positions[0][index][0];
		}


		public float getStartY()
		{
			return getStartY(0);
		}


		public float getStartY(int index)
		{
			if (index >= pointerCount)
			{
				throw new IndexOutOfBoundsException("Requested pointer index is greater than amount of pointers.");
			}
			return positions[0][index][1];
		}


		public float getEndX()
		{
			return getEndX(0);
		}


		public float getEndX(int index)
		{
			if (index >= pointerCount)
			{
				throw new IndexOutOfBoundsException("Requested pointer index is greater than amount of pointers.");
			}
			return positions[1][index][0];
		}


		public float getEndY()
		{
			return getEndY(0);
		}


		public float getEndY(int index)
		{
			if (index >= pointerCount)
			{
				throw new IndexOutOfBoundsException("Requested pointer index is greater than amount of pointers.");
			}
			return positions[1][index][1];
		}


		/**
		 * Vertical travel, or -0 for any gesture other than SlideY and MultiSlideY; for a multi
		 * slide it is the shift of the midpoint, e.g. starts at y 100 and 200 and ends at 110 and
		 * 230 give 170 - 150 = 20.
		 */
		public float getSlideY()
		{
			return EGesture.SlideY == gesture || EGesture.MultiSlideY == gesture ? getSlideY(EGesture.MultiSlideY == gesture) : -0.f;
		}


		private float getSlideY(boolean bIsMulti)
		{
			return ! bIsMulti ? getEndY() - getStartY()
					: (getEndY(0) + getEndY(1)) / 2f - (getStartY(0) + getStartY(1)) / 2f;
		}
	}

	public enum EGesture
	{
		TouchBegin, SlideX, SlideY, SlideXY, MultiSlideX, MultiSlideY, MultiSlideXY, PinchX, PinchY, PinchXY, TouchEnd, MultiTouchEnd
	}

	public interface OnGestureListener
	{
		public void OnGesture(View view, GestureEvent event);
	}

	private final OnGestureListener listener;

	/**
	 * Filled once by the subclass in Setup(); each gesture check below is a contains() lookup on
	 * it.
	 */
	private final ArrayList<EGesture> gestures = new ArrayList<EGesture>();

	/**
	 * Last seen x and y for up to two pointers, used as the reference point for the next event.
	 */
	private final float[][] touches = new float[][] { new float[2], new float[2] };

	/**
	 * Pointer-count state from the previous move or up event; ACTION_DOWN does not update it.
	 */
	private boolean bWasMultitouch;


	public TouchToGestureInterpreter(OnGestureListener listener)
	{
		if (listener == null)
		{
			throw new IllegalArgumentException("TouchToGestureInterpreter: OnGestureListener is null. Interpreter usage is void.");
		}
		this.listener = listener;
		// Runs from the superclass constructor, so subclass field initializers have not run yet
		// when Setup executes.
		Setup(gestures);
		if (gestures.size() == 0)
		{
			throw new IllegalArgumentException("TouchToGestureInterpreter: No gestures selected for interpretation in Setup() method.");
		}
	}


	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		float x = event.getX();
		final int action = event.getActionMasked();
		boolean bIsMultitouch = event.getPointerCount() > 1;

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:

				touches[0][0] = event.getX(0);
				touches[0][1] = event.getY(0);

				// TouchBegin reports the down position as both start and end, since touches was
				// just set to it.
				listener.OnGesture(v, new GestureEvent(EGesture.TouchBegin, 1, touches, new float[][] { { event.getX(0), event.getY(0) } }));

				if (bIsMultitouch)
				{
					touches[1][0] = event.getX(1);
					touches[1][1] = event.getY(1);
				}

				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_MOVE:
			{
				// When the pointer count differs from the last event, no gesture is reported,
				// because the stored positions do not match the current pointers; they are only
				// refreshed.
				if (bIsMultitouch != bWasMultitouch)
				{
					// pointer count changed: only the stored touches are updated below
				}
				else if (! bIsMultitouch)
				{
					if (isInterpretSingleSlide())
					{
						if (gestures.contains(EGesture.SlideX))
						{
							float distanceX = Math.abs(event.getX(0) - touches[0][0]);
							// Distances are measured from the previous handled event, not from
							// touch-down, so a horizontal slide needs at least 150 px in one event
							// at a shallow angle of 30 degrees or less.
							if (distanceX >= 150.f && angleBetweenPoints(touches[0][0], touches[0][1], event.getX(0), event.getY(0)) <= 30)
							{
								listener.OnGesture(v, new GestureEvent(EGesture.SlideX, 1, touches, new float[][] { { event.getX(0), event.getY(0) } }));
							}
						}
						if (gestures.contains(EGesture.SlideY))
						{
							float distanceY = Math.abs(event.getY(0) - touches[0][1]);
							// A slide counts as vertical once it moves at least 1 px steeper than
							// 30 degrees; e.g. from (100,100) to (104,110): dy 10, angle
							// atan(10/4) ≈ 68°, so SlideY fires.
							if (distanceY >= 1.f && angleBetweenPoints(touches[0][0], touches[0][1], event.getX(0), event.getY(0)) > 30)
							{
								listener.OnGesture(v, new GestureEvent(EGesture.SlideY, 1, touches, new float[][] { { event.getX(0), event.getY(0) } }));
							}
						}
						if (gestures.contains(EGesture.SlideXY))
						{
							listener.OnGesture(v, new GestureEvent(EGesture.SlideXY, 1, touches, new float[][] { { event.getX(0), event.getY(0) } }));
						}
						// TouchEnd sits inside the single-slide check, so it is only reported when
						// a single-slide gesture was also selected.
						if (action == MotionEvent.ACTION_UP && gestures.contains(EGesture.TouchEnd))
						{
							listener.OnGesture(v, new GestureEvent(EGesture.TouchEnd, 1, touches, new float[][] { { event.getX(0), event.getY(0) } }));
						}
					}
				}
				else
				{
					if (isInterpretMultiSlide())
					{
						float oldMidPointX = (touches[0][0] + touches[1][0]) / 2;
						float oldMidPointY = (touches[0][1] + touches[1][1]) / 2;
						float midPointX = (event.getX(0) + event.getX(1)) / 2;
						float midPointY = (event.getY(0) + event.getY(1)) / 2;

						if (gestures.contains(EGesture.MultiSlideX))
						{
							float distanceX = Math.abs(midPointX - oldMidPointX);
							if (distanceX >= 1.f)
							{
								listener.OnGesture(v, new GestureEvent(EGesture.MultiSlideX, 2, touches, new float[][] { { event.getX(0), event.getY(0) }, { event.getX(1), event.getY(1) } }));
							}
						}
						if (gestures.contains(EGesture.MultiSlideY))
						{
							float distanceY = Math.abs(midPointY - oldMidPointY);
							if (distanceY >= 1.f)
							{
								listener.OnGesture(v, new GestureEvent(EGesture.MultiSlideY, 2, touches, new float[][] { { event.getX(0), event.getY(0) }, { event.getX(1), event.getY(1) } }));
							}
						}
						if (gestures.contains(EGesture.MultiSlideXY))
						{
							listener.OnGesture(v, new GestureEvent(EGesture.MultiSlideXY, 2, touches, new float[][] { { event.getX(0), event.getY(0) }, { event.getX(1), event.getY(1) } }));
						}
						// On ACTION_POINTER_UP the lifting pointer is still counted, so a count of
						// 2 means the second-to-last finger is leaving.
						if ((action == MotionEvent.ACTION_UP || (action == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2)) && gestures.contains(EGesture.MultiTouchEnd))
						{
							listener.OnGesture(v, new GestureEvent(EGesture.MultiTouchEnd, 2, touches, new float[][] { { event.getX(0), event.getY(0) }, { event.getX(1), event.getY(1) } }));
						}
					}
					if (isInterpretPinch())
					{
						// Pinch compares the per-axis separation between the two pointers now and
						// before; any change at all fires PinchX or PinchY.
						float distanceX = Math.abs(event.getX(0) - event.getX(1));
						float oldDistanceX = Math.abs(touches[0][0] - touches[1][0]);
						float distanceY = Math.abs(event.getY(0) - event.getY(1));
						float oldDistanceY = Math.abs(touches[0][1] - touches[1][1]);
						if (gestures.contains(EGesture.PinchX) && distanceX != oldDistanceX)
						{
							listener.OnGesture(v, new GestureEvent(EGesture.PinchX, 2, touches, new float[][] { { event.getX(0), event.getY(0) }, { event.getX(1), event.getY(1) } }));
						}
						if (gestures.contains(EGesture.PinchY) && distanceY != oldDistanceY)
						{
							listener.OnGesture(v, new GestureEvent(EGesture.PinchY, 2, touches, new float[][] { { event.getX(0), event.getY(0) }, { event.getX(1), event.getY(1) } }));
						}
						if (gestures.contains(EGesture.PinchXY))
						{
							listener.OnGesture(v, new GestureEvent(EGesture.PinchXY, 2, touches, new float[][] { { event.getX(0), event.getY(0) }, { event.getX(1), event.getY(1) } }));
						}
					}
				}

				// Stored after all gestures are dispatched, so listeners saw the old positions as
				// the start values.
				touches[0][0] = event.getX(0);
				touches[0][1] = event.getY(0);

				if (bIsMultitouch)
				{
					touches[1][0] = event.getX(1);
					touches[1][1] = event.getY(1);
				}
				bWasMultitouch = bIsMultitouch;

				break;
			}
		}

		// Returning false leaves the event unconsumed, so the view still handles it normally.
		return false;
	}


	protected abstract void Setup(ArrayList<EGesture> selectedGestures);


	private boolean isInterpretSingleSlide()
	{
		return gestures.contains(EGesture.SlideX) || gestures.contains(EGesture.SlideY) || gestures.contains(EGesture.SlideXY);
	}


	private boolean isInterpretMultiSlide()
	{
		return gestures.contains(EGesture.MultiSlideX) || gestures.contains(EGesture.MultiSlideY) || gestures.contains(EGesture.MultiSlideXY);
	}


	private boolean isInterpretPinch()
	{
		return gestures.contains(EGesture.PinchX) || gestures.contains(EGesture.PinchY) || gestures.contains(EGesture.PinchXY);
	}


	private double angleBetweenPoints(float x1, float y1, float x2, float y2)
	{
		float diffY = Math.abs(y2 - y1);
		float diffX = Math.abs(x2 - x1);
		// A vertical move (diffX 0) gives an infinite ratio and 90°; no movement gives NaN, which
		// fails both angle comparisons.
		double atan = Math.atan(diffY / diffX);
		return Math.toDegrees(atan);
	}
}
