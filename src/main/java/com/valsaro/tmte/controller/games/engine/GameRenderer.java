package com.valsaro.tmte.controller.games.engine;

import java.util.List;

/**
 * Draws a game's objects, layer by layer, one frame at a time.
 */
public interface GameRenderer {
    void drawFrame();

    void setGameObjects(List<List<GameObject>> gameObjects);
}
