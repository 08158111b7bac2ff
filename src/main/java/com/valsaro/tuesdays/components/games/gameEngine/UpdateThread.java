/*
 * Drives game updates from a dedicated thread: each pass calls every registered OnUpdateListener
 * with the milliseconds since the previous pass, then sleeps for the configured delay. pauseGame
 * raises a flag that makes the next pass block on a private lock. resumeGame clears the flag and
 * notifies that lock. stopGame clears the running flag, then resumes so a blocked loop can leave.
 * Both flags are volatile, so writes from other threads are seen by the loop.
 */
package com.valsaro.tuesdays.components.games.gameEngine;

import java.util.ArrayList;
import java.util.List;

public class UpdateThread extends Thread {
    private volatile boolean isGameRunning = true;
    private volatile boolean isGamePaused = false;
    /**
     * Any negative value, this default included, makes run sleep 5 ms per pass.
     */
    private int sleepTime = -99;
    private final List<OnUpdateListener> listeners = new ArrayList<>();
    private Object lock = new Object();

    public UpdateThread() {
    }

    public UpdateThread(final int sleepTime) {
        this.sleepTime = sleepTime;
    }

    @Override
    public void start() {
        isGameRunning = true;
        isGamePaused = false;
        super.start();
    }

    public void stopGame() {
        isGameRunning = false;
        // Waking a paused loop lets it run one more listener pass and sleep before it sees the
        // cleared flag and exits.
        resumeGame();
    }

    @Override
    public void run() {
        long previousTimeMillis = System.currentTimeMillis();
        while(isGameRunning) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsedMillis = currentTimeMillis - previousTimeMillis;

            if(isGamePaused) {
                synchronized (lock) {
                    while(isGamePaused) {
                        try {
                            lock.wait();
                        } catch( InterruptedException ignored ) { }
                    }
                }
                // Restarting the clock after the wait keeps the paused time out of the next pass's
                // elapsedMillis; this pass still reports the value measured before pausing.
                currentTimeMillis = System.currentTimeMillis();
            }

            for (OnUpdateListener listener : listeners) {
                listener.onUpdate(elapsedMillis);
            }

            try {
                sleep(sleepTime < 0 ? 5 : sleepTime);
            } catch (InterruptedException ignored) { }
            previousTimeMillis = currentTimeMillis;
        }
    }

    public void pauseGame() {
        isGamePaused = true;
    }

    public void resumeGame() {
        if(isGamePaused) {
            isGamePaused = false;
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    public boolean isGameRunning() {
        return isGameRunning;
    }

    public boolean isGamePaused() {
        return isGamePaused;
    }

    public void addListener(OnUpdateListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnUpdateListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public interface OnUpdateListener {
        void onUpdate(float elapsedMillis);
    }
}
