/*
 * A LinearLayout that draws its children inside a clip path and, when a border is enabled, draws a
 * border path over them afterwards.
 */
package com.evdedex.infra.ui.view.ui;

import android.graphics.Canvas;
import android.widget.LinearLayout;

public class RoundedCornersLayout extends LinearLayout {
    public boolean hasBorder;
    public int saveCount;

    @Override
    public final void dispatchDraw(Canvas canvas) {
        saveCount = canvas.save();
        canvas.clipPath(null);
        super.dispatchDraw(canvas);
        // Restoring before the border is drawn keeps the border outside the clip, so the clip does
        // not cut it off.
        canvas.restoreToCount(saveCount);

        if (hasBorder) {
            canvas.drawPath(null, null);
        }
    }

    public void setBorderColor(int color) {
        throw null;
    }

    public void setBorderWidth(float width) {
        hasBorder = (width > 0);
        throw null;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        throw null;
    }

    protected RoundedCornersLayout() {
        super(null);
    }
}
