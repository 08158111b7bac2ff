/*
 * Logs each deregister response at verbose level by appending the response's toString output to a
 * fixed prefix.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class ResponseLogger implements Consumer<BasDeregisterResponse> {

  @Override
  public final void accept(BasDeregisterResponse deregisterResponse) {
    AsdkLog.v(new StringBuilder("bioDeregister: deregister response: ").append(deregisterResponse).toString());
  }
}
