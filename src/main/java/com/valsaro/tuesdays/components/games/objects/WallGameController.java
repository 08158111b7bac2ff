package com.valsaro.tuesdays.components.games.objects;

import com.valsaro.tuesdays.components.games.gameEngine.GameObject;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

/**
 * A game's rules: a game object that reports the player's touches.
 */
public abstract class WallGameController extends GameObject {

    /**
     * Reports one touch of the player in the named game.
     */
    protected void sendOnTouchStatistic(String gameName) {
        TrackingSystem_.getInstance_(gameEngine.getActivity())
                .reportNewEvent(gameName, "Touch", "App_" + gameName + "_Touch");
    }
}
