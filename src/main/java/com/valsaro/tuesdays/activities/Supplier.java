package com.valsaro.tuesdays.activities;

/**
 * Counterpart of {@link Consumer} for values that are produced rather than consumed.
 *
 * @param <T> the type that is supplied
 */
public interface Supplier<T> {
    T get();
}
