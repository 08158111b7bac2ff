/*
 * Turns a horizontal drag into a swipe callback by comparing the X positions of the down and up
 * events; subclasses override the two hooks, whose return values are ignored.
 */
package com.valsaro.tuesdays.components;

import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private int downX, upX;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            upX = (int) event.getX();
            int deltaX = upX - downX;

            int MIN_DISTANCE = 100;
            // Distance is in pixels and must exceed 100 in either direction. For example, down at
            // 50 and up at 200 gives 150, a right swipe; a move of exactly 100 triggers nothing.
            if (deltaX > MIN_DISTANCE) {
                onSwipeRight();
            } else if (deltaX < -MIN_DISTANCE) {
                onSwipeLeft();
            }
            return true;
        }
        return false;
    }

    public boolean onSwipeRight(){
        return false;
    }

    public boolean onSwipeLeft(){
        return false;
    }
}
