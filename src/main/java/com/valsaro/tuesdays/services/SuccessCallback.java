/*
 * A callback that receives a result of type T on success.
 */
package com.valsaro.tuesdays.services;

public interface SuccessCallback<T> {
    void success(T arg);
}
