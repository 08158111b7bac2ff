/*
 * Single-method callback receiving a failure reason of type T.
 */
package com.valsaro.tuesdays.services;

public interface FailureCallback<T> {
	void failure(T reason);
}
