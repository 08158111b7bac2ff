/*
 * Renders layers of game objects onto a SurfaceView on request. The caller hands over a list of
 * lists through setGameObjects, and each drawFrame clears the surface to black and draws the lists
 * in order, so later lists paint over earlier ones. Surface lifecycle callbacks toggle a flag that
 * turns drawFrame into a no-op while no surface exists.
 */
package com.valsaro.tmte.controller.games;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valsaro.tmte.controller.games.engine.GameObject;
import com.valsaro.tmte.controller.games.engine.GameRenderer;

import java.util.List;

/**
 * Draws game objects into a SurfaceView.
 */
public class SurfaceGameView extends SurfaceView
        implements SurfaceHolder.Callback, GameRenderer {
    private List<List<GameObject>> gameObjects;
    private boolean surfaceReady;

    public SurfaceGameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getHolder().addCallback(this);
    }

    @Override
    public void drawFrame() {
        // Skipped before surfaceCreated and after surfaceDestroyed, when there is no surface to
        // lock.
        if (!surfaceReady) {
            return;
        }
        Canvas canvas = getHolder().lockCanvas();
        // lockCanvas can return null, for example if the surface is not yet usable; the frame is
        // then dropped.
        if (canvas == null) {
            return;
        }
        canvas.drawRGB(0, 0, 0);

        // Locks the outer list so that code changing it while synchronized on the same list cannot
        // do so mid-frame. setGameObjects must be called before the first frame, because
        // gameObjects is null until then.
        synchronized (gameObjects) {
            int n1 = gameObjects.size();
            for (int i = 0; i < n1; i++) {
                List<GameObject> objects = gameObjects.get(i);
                int n2 = objects.size();
                for (int j = 0; j < n2; j++) {
                    objects.get(j).draw(canvas);
                }
            }
        }
        getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    public void setGameObjects(List<List<GameObject>> gameObjects) {
        this.gameObjects = gameObjects;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
