/*
 * Runs a timed tap game on a GameEngine's update loop: each onUpdate advances a countdown that
 * starts at 15 and drops about once a second, and schedules four intro animations. It also turns a
 * hit from the engine's input controller into a throw at most every 500 ms. Animation and timer
 * listeners are called right after animation_number or gameTimeCounter changes on the engine.
 * Game-over listeners are called on every update once the countdown falls below 1.
 */
package com.valsaro.tuesdays.components.games.objects;

import android.graphics.Canvas;

import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.games.gameEngine.GameEngine;
import com.valsaro.tuesdays.components.games.sound.GameEvent;

import java.util.LinkedList;
import java.util.List;

public class BalloonGameController extends WallGameController {

    /**
     * Resets the engine's animation index and starts the countdown at 15 ticks.
     */
    public BalloonGameController(final GameEngine gameEngine, int assetNumber) {
        gameEngine.animation_number = 0;
        gameEngine.gameTimeCounter = 15;
    }

    private List<Consumer<BalloonGameController>> onAnimationCallListeners = new LinkedList<>();
    public void addOnAnimationCall(Consumer<BalloonGameController> listener) {onAnimationCallListeners.add(listener);}
    private void callAnimation() {
        for (Consumer<BalloonGameController> listener : onAnimationCallListeners) {listener.run(this);}
    }

    private List<Consumer<BalloonGameController>> onGameOverListeners = new LinkedList<>();
    public void addOnGameOver(Consumer<BalloonGameController> listener) {onGameOverListeners.add(listener);}
    public void removeOnGameOver(Consumer<BalloonGameController> listener) {onGameOverListeners.remove(listener);}

    private List<Consumer<BalloonGameController>> onGameTimeUpdateListeners = new LinkedList<>();
    public void addOnGameTimeUpdate(Consumer<BalloonGameController> listener) {onGameTimeUpdateListeners.add(listener);}
    private void gameTimeUpdate() {
        for (Consumer<BalloonGameController> listener : onGameTimeUpdateListeners) {listener.run(this);}
    }

    @Override
    public void startGame() {

    }
    /**
     * Each flag lets its timed animation fire only once; all four are checked on every pass, so
     * one long pass can fire several in order, with the last index set winning.
     */
    private boolean one = false;
    private boolean two = false;
    private boolean three = false;
    private boolean four = false;
    private long timePassedFromBegin = 0;
    private long timeSinceLastDart = 0;
    private long oneSecond = 0;
    
    @Override
    public void onUpdate(long elapsedMillis, GameEngine game) {
        timePassedFromBegin += elapsedMillis;

        // The pass that crosses 1000 ms ticks and resets to 0 without adding its own time: with 16
        // ms passes oneSecond reaches 1008 after 63 passes, so each tick takes 64 passes, about
        // 1024 ms.
        if(oneSecond > 1000) {
            game.gameTimeCounter -= 1;
            gameTimeUpdate();
            oneSecond = 0;
        } else {
            oneSecond += elapsedMillis;
        }

        if (game.gameTimeCounter < 1) {
            for (Consumer<BalloonGameController> listener : onGameOverListeners) {listener.run(this);}
        }
        if(!one) {
            if(timePassedFromBegin > 0) {
                game.animation_number = 0;
                callAnimation();
                one = true;
            }
        }
        if(!two) {
            if(timePassedFromBegin > 2500) {
                game.animation_number = 1;
                callAnimation();
                two = true;
            }
        }
        if(!three) {
            if(timePassedFromBegin > 5000) {
                game.animation_number = 2;
                callAnimation();
                three = true;
            }
        }
        if(!four) {
            if(timePassedFromBegin > 7500) {
                game.animation_number = 3;
                callAnimation();
                four = true;
            }
        }

        // isWallHit stays raised while the finger is down, so holding throws repeatedly.
        // timeSinceLastDart keeps growing between touches, so the first tap after more than 500 ms
        // idle throws at once.
        if(game.inputController.isWallHit && timeSinceLastDart > 500) {
            game.onGameEvent(GameEvent.BalloonThrow);
            game.VibrateforMs(100);
            game.animation_number = 4;
            callAnimation();
            sendOnTouchStatistic("Balloon");
            timeSinceLastDart = 0;
        } else {
            timeSinceLastDart += elapsedMillis;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }
}
