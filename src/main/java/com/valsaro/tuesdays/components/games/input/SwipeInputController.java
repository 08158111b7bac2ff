package com.valsaro.tuesdays.components.games.input;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reads one horizontal swipe over the view: its speed in pixels per second, negative to the left.
 */
public class SwipeInputController extends InputController {

    public float swipeForce;
    public boolean isSwiped;

    private float downX;
    private long downTime;

    public SwipeInputController(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downTime = event.getEventTime();
                    xPos = event.getX();
                    yPos = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    long duration = Math.max(1, event.getEventTime() - downTime);
                    swipeForce = (event.getX() - downX) * 1000f / duration;
                    isSwiped = true;
                    v.performClick();
                    return true;
                default:
                    return false;
            }
        });
    }
}
