/*
 * Shrinks the text once, after the first measure, until its character-wrapped line count fits the
 * max lines, then draws it shifted so the baseline meets the bottom edge. The post from onMeasure
 * sets the flag resize requires, and resized keeps it to one run.
 */
package com.valsaro.tuesdays.components.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FitWidthTextView extends TextView {

    private CharSequence txt;
    private float txtMaxWidth, txtMaxHeight;
    private int maxTxtLines = 0, minTxtLines = 0;
    private TextPaint txtPaint;

    private boolean measured = false;
    private boolean resized = false;

    public FitWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWidthTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Moving the canvas down by height minus baseline puts the text baseline on the view's bottom
     * edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(0, getHeight() - getBaseline());
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (measured==false)
            post(new Runnable() {
                @Override
                public void run() {
                    // Set only in the posted run, once layout has sized the view; extra queued
                    // posts return at once because resized is set.
                    measured = true; // flag the measured flag
                    resize();
                }
            });
    }

    private void resize() {
        if (resized==false && measured==true) { // execute method only once at most

            txtMaxWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
            txtMaxHeight = getHeight() - (getPaddingTop() + getPaddingBottom());
            maxTxtLines = getMaxLines();
            minTxtLines = getMinLines();

            txtPaint = getPaint();
            txt = getText();

            final float threshold = 60;
            // The unitless call means scaled pixels, so at density 2 this reads back 120, lowered
            // one pixel per pass.
            setTextSize(threshold);
            float txtSize = getTextSize();

            int numberOfLines = getNumberOfLines(txt, txtMaxWidth);

            while (numberOfLines > maxTxtLines && txtSize > 1) {
                --txtSize;
                setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

                numberOfLines = getNumberOfLines(txt, txtMaxWidth);
            }

            resized = true;

            // for the resizes to take effect
            requestLayout();
            invalidate();
        }
    }

    private int getNumberOfLines(CharSequence txt, float txtMaxWidth) {
        int txtIndex = 0, nChars;
        final int txtLength = txt.length();
        int lines = 0;
        Paint paint = getPaint();

        while (txtIndex < txtLength) {
            // Taking at least one character stops an endless loop when none fits; 25 characters at
            // 10 per line count 3 lines.
            nChars = Math.max(1, paint.breakText(txt, txtIndex, txtLength, true, txtMaxWidth, null));
            txtIndex += nChars;
            ++lines;
        }

        return lines;
    }

}
