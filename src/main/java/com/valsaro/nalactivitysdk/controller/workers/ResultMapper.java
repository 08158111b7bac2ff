/*
 * Maps every response, including the empty fallback one, to a success result, so the job never
 * reports failure or retry.
 */
package com.valsaro.nalactivitysdk.controller.workers;

import androidx.work.ListenableWorker;

import com.valsaro.bassdk.models.BasDeregisterResponse;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function<BasDeregisterResponse, ListenableWorker.Result> {

  @Override
  public final ListenableWorker.Result apply(BasDeregisterResponse deregisterResponse) {
    return ListenableWorker.Result.success();
  }
}
