/*
 * Shared supplier whose text is always an empty string; the receiver logs it right after an
 * exception's text.
 */
package com.valsaro.tuesdays.components.connection;

import com.valsaro.tuesdays.activities.Supplier;

final class EmptySupplier implements Supplier {
    private static final EmptySupplier instance = new EmptySupplier();

    private EmptySupplier() {
    }

    public static Supplier of() {
        return instance;
    }

    @Override
    public String get() {
        return "";
    }
}
