/*
 * Logs BAS list errors by handing the throwable and a StringBuilder holding a fixed prefix to
 * ExceptionMessageFormatter, then writing the formatted message at debug level.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import login.ExceptionMessageFormatter;

public final class BasListErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("bio basListResponse error: ");
        AsdkLog.d(ExceptionMessageFormatter.format(throwable, stringBuilder));
    }
}
