package com.valsaro.tuesdays.components.textview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

// Shrinks the text once after the first measure so it fits the view's width, height and max lines
public final class FitTextView extends CustomFontTextView {

    private CharSequence txt;
    private float txtMaxWidth, txtMaxHeight;
    private int maxTxtLines = 0, minTxtLines = 0;
    private TextPaint txtPaint;

    private boolean measured = false;
    private boolean resized = false;

    public FitTextView(Context context) {
        super(context);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FitTextView(Context context, AttributeSet attrs, int defStyle, int value) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Setting the flag before posting means only one resize is queued, though onMeasure runs
        // many times.
        if (measured==false) {
            measured = true; // flag the measured flag
            // Posting defers the resize until after layout, when getWidth and getHeight are known.
            post(() -> resize());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Resizes the text so it fits into the view
    public void resize() {
        // This does nothing before the first measure or after one resize, so public calls can run
        // it at most once.
        if (resized==false && measured==true) { // execute method only once at most
            txtMaxWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
            txtMaxHeight = getHeight() - (getPaddingTop() + getPaddingBottom());
            maxTxtLines = getMaxLines();
            minTxtLines = getMinLines();

            txtPaint = getPaint();
            txt = getText();

            // Fitting always starts at 60 sp and then shrinks one pixel per pass. Smaller text
            // never grows.
            final float threshold = 60;
            setTextSize(threshold);
            float txtSize = getTextSize();

            int numberOfLines = getNumberOfLines(txt, txtMaxWidth);
            float txtHeight = getTxtHeight(numberOfLines);

            while ((txtHeight > txtMaxHeight || numberOfLines > maxTxtLines) && txtSize > 1) {
                --txtSize;
                setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

                numberOfLines = getNumberOfLines(txt, txtMaxWidth);
                txtHeight = getTxtHeight(numberOfLines);
            }

            resized = true;

            // for the resizes to take effect
            requestLayout();
            invalidate();
        }
    }

    private float getTxtHeight(int numberOfTxtLines) {
        // For example, 3 lines with a line height of 20 give 60, as line height already includes spacing.
        // Zero lines give a height of zero.
        return getLineHeight() * numberOfTxtLines;
    }

    /**
     * This counts greedy character breaks rather than word wrap, so it can differ from the
     * laid-out line count. Empty text gives 0.
     */
    private int getNumberOfLines(CharSequence txt, float txtMaxWidth) {
        int txtIndex = 0, nChars;
        final int txtLength = txt.length();
        int lines = 0;
        Paint paint = getPaint();

        while (txtIndex < txtLength) {
            nChars = paint.breakText(txt, txtIndex, txtLength, true, txtMaxWidth, null);
            txtIndex += Math.max(nChars, 1);
            ++lines;
        }

        return lines;
    }
}
