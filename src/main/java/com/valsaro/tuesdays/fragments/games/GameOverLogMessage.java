/*
 * Holds the game-over log text as one shared Supplier, which onGameOver passes to the logger.
 */
package com.valsaro.tuesdays.fragments.games;

import com.valsaro.tuesdays.activities.Supplier;

final class GameOverLogMessage implements Supplier<String> {
	private static final GameOverLogMessage INSTANCE = new GameOverLogMessage();

	private GameOverLogMessage() {
	}

	public static Supplier<String> getInstance() {
		return INSTANCE;
	}

	@Override
	public String get() {
		return "GameOver notification received";
	}
}
