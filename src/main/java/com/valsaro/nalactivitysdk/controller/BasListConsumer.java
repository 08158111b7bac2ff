/*
 * Logs each BasListResponse it is given as a single prefixed debug line, leaving the response as
 * it is.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.bassdk.models.BasListResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class BasListConsumer implements Consumer<BasListResponse> {
    @Override
    public void accept(BasListResponse basListResponse) {
        AsdkLog.d("bio basListResponse : " + basListResponse);
    }
}
