/*
 * Logs a deregister failure at verbose level with the throwable's message appended to a fixed
 * prefix, as the worker's final error callback.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import login.ExceptionMessageFormatter;

public final class ErrorLogger implements Consumer<Throwable> {

  @Override
  public final void accept(Throwable throwable) {
    AsdkLog.v(ExceptionMessageFormatter.appendMessage(throwable, new StringBuilder("bioDeregister: deregister error: ")));
  }
}
