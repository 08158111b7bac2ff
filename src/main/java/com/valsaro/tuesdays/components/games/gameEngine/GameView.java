package com.valsaro.tuesdays.components.games.gameEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the game objects of a GameEngine, lowest layer first.
 */
public class GameView extends View {

    private List<List<GameObject>> layers = new ArrayList<>();

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setGameLayers(List<List<GameObject>> layers) {
        this.layers = layers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (List<GameObject> layer : layers) {
            for (GameObject gameObject : new ArrayList<>(layer)) {
                gameObject.onDraw(canvas);
            }
        }
    }
}
