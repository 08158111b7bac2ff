/*
 * Supplier wrapping one Throwable, new per create call; get returns its toString, or "null", as
 * NonExceptionExecutor's warning text.
 */
package com.valsaro.tuesdays.services;

import com.valsaro.tuesdays.activities.Supplier;

final class ThrowableSupplier implements Supplier {

	private final Throwable throwable;

	private ThrowableSupplier(Throwable throwable) {
		this.throwable = throwable;
	}

	public static Supplier create(Throwable throwable) {
		return new ThrowableSupplier(throwable);
	}

    @Override
    public String get() {
        return String.valueOf(throwable);
    }
}
