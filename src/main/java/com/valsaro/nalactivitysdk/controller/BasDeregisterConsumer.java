/*
 * Logs each BasDeregisterResponse that reaches the end of the deRegisterBiometric chain as a
 * prefixed debug line without changing it.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class BasDeregisterConsumer implements Consumer<BasDeregisterResponse> {
    @Override
    public void accept(BasDeregisterResponse basDeregisterResponse) {
        AsdkLog.d("bio basDeregisterResponse : " + basDeregisterResponse);
    }
}
