/*
 * Measures an image view so that, when bounds adjustment is on and exactly one dimension is fixed
 * by the parent, the other dimension follows the drawable's intrinsic aspect ratio.
 * setAdjustViewBounds records the flag in adjustBounds, which onMeasure reads. The ancestor walk
 * in parentDelaysPressedState decides whether the computed size may exceed the size the spec
 * offers.
 */
package com.valsaro.tmte.view.customviews.genericviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Custom ImageView that configures the correct aspect ratio value if
 * {@link #setAdjustViewBounds(boolean)} has been called and one of the dimensions is fixed.
 */
public class TmteImageView extends AppCompatImageView
{
    /**
     * Mirrors the value last passed to setAdjustViewBounds; because it has no initializer, a value
     * stored during the superclass constructor is not reset afterwards.
     */
    boolean adjustBounds;

    public TmteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean parentDelaysPressedState() {
        ViewParent parent = getParent();
        // Walks up through each ViewGroup ancestor and stops at the first one that delays child
        // pressed state, or at a parent that is not a ViewGroup.
        while (parent != null && parent instanceof ViewGroup) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustBounds) {
            int dwidth = d.getIntrinsicWidth();
            int dheight = d.getIntrinsicHeight();

            int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
            int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);

            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int wMode = MeasureSpec.getMode(widthMeasureSpec);

            if ((hMode == MeasureSpec.EXACTLY) && (wMode != MeasureSpec.EXACTLY)) {
                // ratio between mDrawable's current size and mDrawable's intrinsic size - height - this ratio should be the same for width here
                int newWidth = (desiredHeight * dwidth) / dheight;
                // Example: an exact height of 300 and a 200x100 drawable give newWidth 600 by
                // integer division. With a delaying ancestor the view measures 600x300; otherwise
                // the width is capped at the offered width, so an offer of 400 gives 400x300.
                if (parentDelaysPressedState()) {
                    setMeasuredDimension(newWidth, desiredHeight);
                } else {
                    setMeasuredDimension(Math.min(newWidth, desiredWidth),
                            Math.min(desiredHeight, desiredHeight));
                }
            } else if ((wMode == MeasureSpec.EXACTLY) && (hMode != MeasureSpec.EXACTLY)) {
                // ratio between mDrawable's current size and mDrawable's intrinsic size - width
                int newHeight = (desiredWidth * dheight) / dwidth;
                if (parentDelaysPressedState()) {
                    setMeasuredDimension(desiredWidth, newHeight);
                } else {
                    setMeasuredDimension(Math.min(desiredWidth, desiredWidth),
                            Math.min(newHeight, desiredHeight));
                }

            } else {
                // When both dimensions or neither are exact, the standard measurement applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        adjustBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }
}
