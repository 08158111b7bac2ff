/*
 * Holds the dialog's legal text, limited to between 3 and 12 visible lines. setExpandState
 * animates between the two limits and toggles scrolling. move() steps one line at a time during a
 * drag. getRevealPercent reports how far those drag steps have opened the text.
 */
package com.valsaro.tuesdays.components.poplist;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

/**
 * TextView to be used only in PopListDialog. It could occupy from 3 to 12 lines and could scroll to see all the text.
 */
@SuppressWarnings("NullableProblems")
class PopListTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;
    private static final int EXPANDED_LINES = 12;
    /**
     * Only move() updates this, so the animated changes in setExpandState are not reflected in
     * getRevealPercent.
     */
    private int currentMaxLines;

    public PopListTextView(Context context) {
        super(context);
        init();
    }

    public PopListTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PopListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(LOLLIPOP)
    public PopListTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setMaxLines(COLLAPSED_LINES);
    }

    public void setExpandState(boolean expandState) {

        if(expandState) {
            setMovementMethod(new PopListMovementMethod());
            setHorizontalScrollBarEnabled(true);
            // The animator drives the "maxLines" property through setMaxLines over 200 ms;
            // scrolling is enabled only while expanded.
            ObjectAnimator.ofInt(this, "maxLines", EXPANDED_LINES).setDuration(200).start();
        } else {
            setMovementMethod(null);
            setHorizontalScrollBarEnabled(false);
            ObjectAnimator.ofInt(this, "maxLines", COLLAPSED_LINES).setDuration(200).start();
        }
    }

    public void move(boolean up) {
        // Clamped to 3..12, so repeated drags past either limit have no effect.
        int newMaxLines = getMaxLines();
        if(up) {
            newMaxLines++;
        } else {
            newMaxLines--;
        }
        if(newMaxLines < COLLAPSED_LINES) {
            newMaxLines = COLLAPSED_LINES;
        } else if(newMaxLines > EXPANDED_LINES) {
            newMaxLines = EXPANDED_LINES;
        }
        currentMaxLines = newMaxLines;
        setMaxLines(newMaxLines);
    }

    /**
     * Gets the revealed percent of the legal text view.
     */
    public float getRevealPercent() {
        // Divides by 12, not by the 9-line range, so the fully expanded value is 0.75; before any
        // move, currentMaxLines is 0 and this returns -0.25.
        return (currentMaxLines - COLLAPSED_LINES) / (float) EXPANDED_LINES;
    }
}
