/*
 * Logs a DAT failure at verbose level, appending the throwable's message to a fixed prefix;
 * DeRegisterWorker attaches it as the error callback on the token stream.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import login.ExceptionMessageFormatter;

public final class DatErrorLogger implements Consumer<Throwable> {

  @Override
  public final void accept(Throwable throwable) {
    AsdkLog.v(ExceptionMessageFormatter.appendMessage(throwable, new StringBuilder("bioDeregister: dat error: ")));
  }
}
