/*
 * Pulls the DAT token string out of each DAT response for the deregister step.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

public final class TokenExtractor implements Function<DatResponse, String> {

  @Override
  public final String apply(DatResponse datResponse) {
    return datResponse.getDatToken();
  }
}
