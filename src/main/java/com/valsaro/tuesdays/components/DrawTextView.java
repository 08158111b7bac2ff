/*
 * Custom View that draws one line of text. The text size is binary-searched so the line fits the
 * padded width, and optionally the height. The words are then spread with computed gaps and placed
 * by alignment codes. init reads styled attributes by index, onMeasure stores the view size, and
 * onDraw redoes all sizing and layout on every draw. setText needs bounds, which onDraw creates
 * first.
 */
package com.valsaro.tuesdays.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.valsaro.tuesdays.R;

public class DrawTextView extends View {

    private Paint mTxtPaint = new Paint();
    private Rect bounds;
    private Paint.FontMetrics fontMetrics;
    private String text;
    private float textSize;
    private int background;
    private int color;
    private String fontPath;
    private float padding;
    private float paddingTop, paddingBottom, paddingLeft, paddingRight;
    private int alignHorizontal;
    private int alignVertical;
    private boolean fitHeight;
    private int width, height;
    private int textWidth, textHeight;
    /**
     * Bounds for the size search, reset in every onDraw.
     */
    private float lowestSize = 0;
    private float highestSize = 0;
    private String[] words;
    private int wordsLength[];
    private int spaceBetweenWords;
    private int sumWordsLength;

    public DrawTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public DrawTextView(Context context) {
        super(context);

        init(context, null);
    }

    public DrawTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds = new Rect();

        // The same paint first fills the background rectangle, then is switched to the text color
        // at 281.
        mTxtPaint.setColor(background);
        mTxtPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The typeface is loaded from assets again on each draw whenever fontPath is set.
        if(fontPath != null && fontPath.length() > 0) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
            mTxtPaint.setTypeface(typeface);
        }

        setText();

        // Too-wide text is searched between 0 and the current size. Text that fits is searched
        // between the current size and double it, so it can grow. For example, at size 15 a
        // fitting line searches 15 to 30.
        if(textWidth > width - paddingLeft - paddingRight) {
            lowestSize = 0;
            highestSize = textSize;
        } else {
            lowestSize = textSize;
            highestSize = textSize * 2;
        }

        setWidth();

        // The height pass only ever shrinks the size chosen by the width pass.
        if(fitHeight && textHeight > height - paddingTop - paddingBottom) {
            lowestSize = 0;
            highestSize = textSize;

            setHeight();
        }

        // Splits on runs of whitespace. A leading space yields an empty first word.
        words = text.split("[\\s]+");

        canvas.drawRect(0, 0, width, height, mTxtPaint);

        mTxtPaint.setColor(color);

        sumWordsLength = 0;
        wordsLength = new int[words.length];
        for(int i = 0; i < words.length; i++) {
            mTxtPaint.getTextBounds(words[i], 0 , words[i].length(), bounds);
            sumWordsLength += bounds.width();
            wordsLength[i] = bounds.width();
        }

        // The leftover width is shared equally between gaps. For example, width 300, no padding
        // and 3 words totalling 200 px give (300-200)/2 = 50 px per gap; one word gives 0.
        spaceBetweenWords = words.length > 1
                ? (int)(width - paddingLeft - paddingRight - sumWordsLength) / (words.length-1)
                : 0;

        int x = 0;
        switch (alignHorizontal) {
            case 1://left
            case 0:
                x = (int)paddingLeft;
                break;
            case 2://center
                // The gap is width divided by (characters × width / word pixels), roughly the
                // average pixel width per character. For example, width 300, 10 characters and 200
                // px of words give 300/15 = 20.
                int centerSpace = words.length > 1 ? width / (text.trim().length() * width / sumWordsLength) : 0;
                x = (int)(paddingLeft + (width - paddingLeft - paddingRight - sumWordsLength - centerSpace * (words.length - 1)) / 2f);
                break;
            case 3://right
                x = (int)(width - paddingRight - sumWordsLength - spaceBetweenWords * (words.length - 1));
                break;
        }

        int y = 0;
        switch (alignVertical) {
            case 0:
            case 1://top

                // y is the text baseline. Top alignment puts it textHeight below the top padding.
                y = (int)(textHeight + paddingTop);
                break;
            case 2://center
                y = height/2 + textHeight/2;
                break;
            case 3://bottom
                y = (int)(height - paddingBottom);
                break;
        }

        // Each word starts after the previous word's measured width plus the gap. Center mode
        // recomputes the same per-character gap used for centerSpace at 302.
        for(int i = 0; i < words.length; i++) {
            if(i > 0) {
                if(alignHorizontal == 2) {
                    int space = width / (text.trim().length() * width / sumWordsLength);
                    x += wordsLength[i-1] + space;
                } else {
                    x += wordsLength[i-1] + spaceBetweenWords;
                }
            }
            canvas.drawText(words[i], x, y, mTxtPaint);
        }
    }

    /**
     * Each pass halves the search range until it is at most 0.5 apart. textSize and the paint keep
     * the last midpoint tried. Here padding is cut to whole pixels, unlike the check at 260.
     */
    private void setWidth() {
        while(highestSize - lowestSize > 0.5f){
            textSize = (highestSize + lowestSize) / 2f;
            setText();
            if(textWidth > width - (int)paddingLeft - (int)paddingRight )
                highestSize = textSize;
            else
                lowestSize = textSize;
        }
    }

    private void setHeight() {
        while(highestSize - lowestSize > 0.5f){
            textSize = (highestSize + lowestSize) / 2f;
            setText();
            if(textHeight > height - paddingTop - paddingBottom )
                highestSize = textSize;
            else
                lowestSize = textSize;
        }
    }

    /**
     * Measures the whole string, spaces included, at textSize. The result sets textWidth and
     * textHeight, which both searches and the vertical placement use.
     */
    private void setText() {
        mTxtPaint.setTextSize(textSize);
        mTxtPaint.getFontMetrics(fontMetrics);
        mTxtPaint.getTextBounds(text, 0 , text.length(), bounds);
        textHeight = bounds.height();
        textWidth = bounds.width();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The raw spec sizes are stored whatever the measure mode, and onDraw lays out against
        // these values.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index. Defaults are empty text, size 15, alignment 0 (treated
        // like left and top) and no fit-to-height. Each side's padding falls back to the general
        // padding value. recycle sits in finally, so the TypedArray is released even when a read
        // throws.
        TypedArray att = context.obtainStyledAttributes(attrs, R.styleable.DrawTextView);

        try {
            background = att.getInt(3, 0);
            color = att.getInt(2, 0);
            text = att.getString(0);
            if(text == null) text = "";
            textSize = att.getDimension(1, 15f);
            alignHorizontal = att.getInt(10, 0);
            alignVertical = att.getInt(11, 0);
            fitHeight = att.getBoolean(12, false);
            padding = att.getDimension(9, 0f);
            paddingLeft = att.getDimension(5, padding);
            paddingTop = att.getDimension(7, padding);
            paddingRight = att.getDimension(6, padding);
            paddingBottom = att.getDimension(8, padding);
            fontPath = att.getString(4);
        } finally {
            att.recycle();
        }
    }

}
