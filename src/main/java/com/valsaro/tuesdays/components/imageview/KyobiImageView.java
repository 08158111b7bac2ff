/*
 * An ImageView whose performClick runs the normal click handling only when a shared
 * ClickTwoButtons check passes.
 */
package com.valsaro.tuesdays.components.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;

/**
 * ImageView with double click securing
 */
public class KyobiImageView extends ImageView {

    /**
     * Static, so every instance shares it; each constructor replaces it with the instance obtained
     * for its context.
     */
    private static ClickTwoButtons clickTwoButtons;

    public KyobiImageView(final Context context) {
        super(context);
        init(context);
    }

    public KyobiImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KyobiImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        clickTwoButtons = ClickTwoButtons_.getInstance_(context);
    }

    @Override
    public boolean performClick() {
        // Returns false without reaching the click listener when the checker is null or its time
        // check fails.
        if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
            return super.performClick();
        } else {
            return false;
        }
    }
}
