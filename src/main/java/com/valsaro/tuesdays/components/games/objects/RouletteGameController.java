package com.valsaro.tuesdays.components.games.objects;

import android.graphics.Canvas;

import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.games.gameEngine.GameEngine;
import com.valsaro.tuesdays.components.games.input.SwipeInputController;

import java.util.LinkedList;
import java.util.List;

/**
 * The prize wheel: shows the swipe hint (animation 1) until the player swipes, then hands the
 * swipe's force to the game and asks for the spin (animation 3). The spin ends the game.
 */
public class RouletteGameController extends WallGameController {

    private final List<Consumer<RouletteGameController>> onAnimationCallListeners = new LinkedList<>();
    private final List<Consumer<RouletteGameController>> onGameOverListeners = new LinkedList<>();
    private boolean spun;

    public RouletteGameController(GameEngine gameEngine, int assetNumber) {
        gameEngine.animation_number = 0;
    }

    public void addOnAnimationCall(Consumer<RouletteGameController> listener) {
        onAnimationCallListeners.add(listener);
    }

    public void addOnGameOver(Consumer<RouletteGameController> listener) {
        onGameOverListeners.add(listener);
    }

    public void removeOnGameOver(Consumer<RouletteGameController> listener) {
        onGameOverListeners.remove(listener);
    }

    private void callAnimation() {
        for (Consumer<RouletteGameController> listener : new LinkedList<>(onAnimationCallListeners)) {
            listener.run(this);
        }
    }

    @Override
    public void startGame() {
        spun = false;
        gameEngine.animation_number = 1;
        callAnimation();
    }

    @Override
    public void onUpdate(long elapsedMillis, GameEngine game) {
        if (!spun && game.inputController instanceof SwipeInputController
                && ((SwipeInputController) game.inputController).isSwiped) {
            spun = true;
            game.swipeForce = ((SwipeInputController) game.inputController).swipeForce;
            game.animation_number = 3;
            sendOnTouchStatistic("Spinner");
            callAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
    }
}
