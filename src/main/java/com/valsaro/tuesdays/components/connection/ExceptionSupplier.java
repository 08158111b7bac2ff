/*
 * Wraps one exception for logging. get returns its toString text, or "null" when the exception is
 * null, through String.valueOf.
 */
package com.valsaro.tuesdays.components.connection;

import com.valsaro.tuesdays.activities.Supplier;

final class ExceptionSupplier implements Supplier
{
    private final Exception exception;

    private ExceptionSupplier(Exception exception)
    {
        this.exception = exception;
    }

    public static Supplier of(Exception exception)
    {
        return new ExceptionSupplier(exception);
    }

    @Override
    public String get() {
        return String.valueOf(exception);
    }
}
