/*
 * Reads the parameter as a Number and takes its int value, so a non-Number argument fails with
 * ClassCastException. It then constructs SanitizerDefaults before branching on whether that value
 * is 2.
 */
package com.instabug.apm.networkinterception.sanitization;

import com.instabug.apm.sanitization.SanitizerDefaults;
import com.instabug.library.factory.ParameterizedFactory;

public final class ParameterizedSanitizerFactory implements ParameterizedFactory {
    @Override
    public Object create(Object params) {
        int integerParams = ((Number) params).intValue();
        new SanitizerDefaults();

        if (integerParams == 2) {
            throw null;
        }
        throw null;
    }
}
