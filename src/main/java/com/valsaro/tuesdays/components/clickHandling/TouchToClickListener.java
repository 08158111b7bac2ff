/*
 * Subclasses implement clicked().
 */
package com.valsaro.tuesdays.components.clickHandling;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Implementation of the OnTouchListener interface that turns short touches into clicks,
 * ignoring further clicks for 200 ms after each one
 */
public abstract class TouchToClickListener implements View.OnTouchListener {

    private long startClickTime;
    private boolean canDoClick = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                // Example: down at 1000 ms and up at 1150 ms gives 150 ms, which is under 200, so
                // it counts as a click.
                if (clickDuration < 200L && canDoClick) {
                    canDoClick = false;
                    clicked();
                    // The no-argument Handler posts to the looper of the calling thread, which is
                    // where touch events arrive.
                    new Handler().postDelayed(() -> canDoClick = true, 200L);
                }
                break;
        }

        // Consumes every event, so the view receives no touch handling beyond this listener.
        return true;
    }

    public abstract void clicked();

}
