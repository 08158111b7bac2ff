/*
 * Log text supplier for a failed validation; it keeps the exception and appends its toString when
 * get is called, and a null exception gets a fixed note instead.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.Supplier;

final class ValidationFailedMessage implements Supplier<String> {

    static Supplier<String> create(Exception exception) {
        return new ValidationFailedMessage(exception);
    }

    private final Exception exception;

    private ValidationFailedMessage(Exception exception) {
        this.exception = exception;
    }

    public String get() {
        return "Failed to validate: " +
                (exception == null ? "no exception instance" : exception.toString());
    }
}
