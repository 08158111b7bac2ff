package com.valsaro.tmte.controller.games;

/**
 * Told when something happens in a game view, with the view it happened in.
 */
public interface GameEventListener<T> {
    void onEvent(T source);
}
