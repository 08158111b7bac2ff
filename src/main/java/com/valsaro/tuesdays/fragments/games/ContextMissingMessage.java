/*
 * Supplies the fixed missing-context log text as one shared Supplier instance, which is handed to
 * the logger instead of a string.
 */
package com.valsaro.tuesdays.fragments.games;

import com.valsaro.tuesdays.activities.Supplier;

final class ContextMissingMessage implements Supplier<String> {
	private static final ContextMissingMessage INSTANCE = new ContextMissingMessage();

	private ContextMissingMessage() {
	}

	public static Supplier<String> getInstance() {
		return INSTANCE;
	}

	@Override
	public String get() {
		return "Cannot proceed without context";
	}
}
