package com.valsaro.tuesdays.components.games.gameEngine;

import android.graphics.Canvas;

/**
 * One thing of a game: updated on every tick of its GameEngine and drawn by its GameView.
 */
public abstract class GameObject {

    protected GameEngine gameEngine;

    public abstract void startGame();

    public abstract void onUpdate(long elapsedMillis, GameEngine game);

    public abstract void onDraw(Canvas canvas);
}
