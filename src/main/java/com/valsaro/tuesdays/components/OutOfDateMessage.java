/*
 * Log text supplier for a check result; each create call makes a new object holding the flag, and
 * the text is built only when get is called.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.Supplier;

final class OutOfDateMessage implements Supplier<String> {

    static Supplier<String> create(boolean isOutOfDate) {
        return new OutOfDateMessage(isOutOfDate);
    }

    private final boolean isOutOfDate;

    private OutOfDateMessage(boolean isOutOfDate) {
        this.isOutOfDate = isOutOfDate;
    }

    public String get() {
        return "App is out of date: " + isOutOfDate;
    }
}
