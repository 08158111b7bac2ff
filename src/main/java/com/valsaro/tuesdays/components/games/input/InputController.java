package com.valsaro.tuesdays.components.games.input;

/**
 * The touch state a game reads each tick; subclasses fill it from their views and follow the
 * fragment's lifecycle through the on* calls, which do nothing here.
 */
public class InputController {

    public float xPos;
    public float yPos;
    public boolean isWallHit;

    /**
     * Called once per game tick before the game objects update.
     */
    public void onPreUpdate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
