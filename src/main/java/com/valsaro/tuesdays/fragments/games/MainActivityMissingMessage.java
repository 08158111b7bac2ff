/*
 * Shared Supplier for the log line written when showGamePauseDialog finds no main activity and
 * returns without showing the pause dialog.
 */
package com.valsaro.tuesdays.fragments.games;

import com.valsaro.tuesdays.activities.Supplier;

final class MainActivityMissingMessage implements Supplier<String> {
	private static final MainActivityMissingMessage INSTANCE = new MainActivityMissingMessage();

	private MainActivityMissingMessage() {
	}

	public static Supplier<String> getInstance() {
		return INSTANCE;
	}

	@Override
	public String get() {
		return "Couldn't show gamePauseDialog. Reason: MainActivity was null";
	}
}
