/*
 * Replaces any error with a new, empty BasDeregisterResponse, so the worker's Single completes
 * normally.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import com.valsaro.bassdk.models.BasDeregisterResponse;

import io.reactivex.functions.Function;

public final class ErrorToResponse implements Function<Throwable, BasDeregisterResponse> {

  @Override
  public final BasDeregisterResponse apply(Throwable throwable) {
    return new BasDeregisterResponse();
  }
}
