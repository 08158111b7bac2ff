/*
 * Feeds the game from a joystick controller built on the given view: start, stop, pause and resume
 * are passed straight to it. onPreUpdate copies its hit flag and touch position into the fields
 * this controller inherits, so the update that follows reads values copied once, even while
 * touches change the joystick's own fields.
 */
package com.valsaro.tuesdays.components.games.input;

import android.view.View;

import com.valsaro.tuesdays.activities.MainActivity;

public class CompositeInputController extends InputController {
    private JoystickInputController joystickInputController;


    public CompositeInputController(View view, MainActivity mainActivity) {
        joystickInputController = new JoystickInputController(view);
    }

    @Override
    public void onPreUpdate() {
        isWallHit = joystickInputController.isWallHit;
        xPos = joystickInputController.xPos;
        yPos = joystickInputController.yPos;
    }

    @Override
    public void onStart() {
        joystickInputController.onStart();
    }

    @Override
    public void onStop() {
        joystickInputController.onStop();
    }

    @Override
    public void onPause() {
        joystickInputController.onPause();
    }

    @Override
    public void onResume() {
        joystickInputController.onResume();
    }
}
