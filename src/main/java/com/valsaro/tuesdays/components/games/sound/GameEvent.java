package com.valsaro.tuesdays.components.games.sound;

/**
 * All sound events available through the game sound manager
 */
public enum GameEvent {
    /**
     * Each constant plays only if GameSoundManager.loadSounds maps it to an asset; an unmapped
     * constant plays nothing.
     */
    WallHit,
    Win,
    Yeah,
    Swoosh,
    RouletteBoom,
    BalloonThrow,
    BalloonThrowHit,
    BalloonThrowMiss,
    RouletteMusic,
    RouletteScratch,
    RouletteBeep
}
