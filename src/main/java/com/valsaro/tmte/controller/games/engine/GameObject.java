package com.valsaro.tmte.controller.games.engine;

import android.graphics.Canvas;

/**
 * Something a game draws on each frame.
 */
public interface GameObject {
    void draw(Canvas canvas);
}
