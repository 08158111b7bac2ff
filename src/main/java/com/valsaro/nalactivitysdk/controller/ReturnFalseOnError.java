package com.valsaro.nalactivitysdk.controller;

import io.reactivex.functions.Function;

/**
 * Maps every Throwable to false, turning an error into a plain false result.
 */
public final class ReturnFalseOnError implements Function<Throwable, Boolean> {
    @Override
    public Boolean apply(Throwable throwable) {
        return false;
    }
}
