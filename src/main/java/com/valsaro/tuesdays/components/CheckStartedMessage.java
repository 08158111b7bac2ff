/*
 * Log text supplier for the start of a version check; create always returns one shared instance,
 * since the text never changes.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.Supplier;

final class CheckStartedMessage implements Supplier<String> {

    static Supplier<String> create() {
        return instance;
    }

    private static final CheckStartedMessage instance = new CheckStartedMessage();

    private CheckStartedMessage() {
    }

    public String get() {
        return "Check started";
    }
}
