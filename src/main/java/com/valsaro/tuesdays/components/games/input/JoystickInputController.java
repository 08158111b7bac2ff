/*
 * Turns touches on the joystick_touch view into inherited InputController state. A press records
 * its position relative to that view and raises isWallHit; a release or cancel lowers it, and
 * moves leave both untouched.
 */
package com.valsaro.tuesdays.components.games.input;

import android.view.MotionEvent;
import android.view.View;

import com.valsaro.tuesdays.R;

public class JoystickInputController extends InputController {

    public JoystickInputController(View view) {
        view.findViewById(R.id.joystick_touch).setOnTouchListener(new VFireButtonTouchListener());
    }

    private class VFireButtonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN)
            {
                if (view.getId() == R.id.joystick_touch)
                {
                    // Position is taken only on ACTION_DOWN; isWallHit stays true until ACTION_UP or ACTION_CANCEL.
                    xPos = event.getX();
                    yPos = event.getY();
                    isWallHit = true;
                }
            }
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            {
                if (view.getId() == R.id.joystick_touch)
                {
                    isWallHit = false;
                }
            }
            // Claiming every event, the down included, keeps the rest of the gesture coming to
            // this listener; a view that declines ACTION_DOWN receives no later events of that
            // gesture.
            return true;
        }

    }
}
