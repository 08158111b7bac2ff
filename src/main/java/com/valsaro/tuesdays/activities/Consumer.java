package com.valsaro.tuesdays.activities;

/**
 * Callback that receives a single value.
 *
 * @param <T> the type that we are "consuming"
 */
public interface Consumer<T> {
    /**
     * Invoked with the consumed value; the caller decides which thread this runs on.
     */
    void run(T element);
}
