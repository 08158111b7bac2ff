package com.valsaro.tuesdays.components.games.gameEngine;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;

import com.valsaro.tuesdays.components.games.input.InputController;
import com.valsaro.tuesdays.components.games.sound.GameEvent;
import com.valsaro.tuesdays.components.games.sound.GameSoundManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a game on the main thread: every tick updates the input controller and the game objects,
 * layer by layer, then redraws the game view.
 */
public class GameEngine {

    private static final long TICK_MILLIS = 16;

    public int animation_number;
    public int gameTimeCounter;
    public int width;
    public int height;
    public float swipeForce;
    public InputController inputController = new InputController();

    private final Activity activity;
    private final GameView gameView;
    private final List<List<GameObject>> layers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GameSoundManager soundManager;
    private Vibrator vibrator;
    private boolean running;
    private boolean paused;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || paused) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            long elapsed = now - lastTick;
            lastTick = now;
            inputController.onPreUpdate();
            for (List<GameObject> layer : layers) {
                for (GameObject gameObject : new ArrayList<>(layer)) {
                    gameObject.onUpdate(elapsed, GameEngine.this);
                }
            }
            gameView.invalidate();
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public GameEngine(Activity activity, GameView gameView, int layerCount) {
        this.activity = activity;
        this.gameView = gameView;
        for (int i = 0; i < layerCount; i++) {
            layers.add(new ArrayList<>());
        }
        width = gameView.getWidth();
        height = gameView.getHeight();
        gameView.setGameLayers(layers);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setInputController(InputController inputController) {
        this.inputController = inputController;
    }

    public void setSoundManager(GameSoundManager soundManager) {
        this.soundManager = soundManager;
    }

    public void setVibrator(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    public void addGameObject(GameObject gameObject, int layer) {
        gameObject.gameEngine = this;
        layers.get(layer).add(gameObject);
    }

    public void startGame() {
        running = true;
        paused = false;
        inputController.onStart();
        for (List<GameObject> layer : layers) {
            for (GameObject gameObject : layer) {
                gameObject.startGame();
            }
        }
        lastTick = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopGame() {
        running = false;
        handler.removeCallbacks(tick);
        inputController.onStop();
    }

    public void pauseGame() {
        paused = true;
        handler.removeCallbacks(tick);
        inputController.onPause();
    }

    public void resumeGame() {
        if (paused) {
            paused = false;
            inputController.onResume();
            if (running) {
                lastTick = SystemClock.uptimeMillis();
                handler.post(tick);
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onGameEvent(GameEvent gameEvent) {
        if (soundManager != null) {
            soundManager.playSoundForGameEvent(gameEvent);
        }
    }

    public void VibrateforMs(long millis) {
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
