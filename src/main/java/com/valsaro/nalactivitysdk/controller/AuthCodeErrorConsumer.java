/*
 * Logs failures of the registerBiometric chain by passing the error and a prefixed StringBuilder
 * to ExceptionMessageFormatter and writing the formatted text to the debug log.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import login.ExceptionMessageFormatter;

public final class AuthCodeErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("bio authCodeResponse error: ");
        AsdkLog.d(ExceptionMessageFormatter.format(throwable, stringBuilder));
    }
}
