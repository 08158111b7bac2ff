package com.valsaro.nalactivitysdk.controller.workers;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

/**
 * Records only that a dat arrived, never its value.
 */
public final class DatTokenLogger implements Consumer<String> {

  @Override
  public final void accept(String datToken) {
    // the token itself is a credential and is not written to the log
    AsdkLog.v("bioDeregister: dat received");
  }
}
