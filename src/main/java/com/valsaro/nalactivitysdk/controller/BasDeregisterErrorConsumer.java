/*
 * Logs deRegisterBiometric failures: ExceptionMessageFormatter combines the error with a
 * StringBuilder holding a fixed prefix, and the resulting text is written to the debug log.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import login.ExceptionMessageFormatter;

public final class BasDeregisterErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("bio basDeregisterResponse error: ");
        AsdkLog.d(ExceptionMessageFormatter.format(throwable, stringBuilder));
    }
}
