/*
 * Logs each access token response emitted by the enrollBiometric chain as a debug line with a
 * fixed prefix, leaving the value itself unchanged.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AccessTokenConsumer implements Consumer<AccessTokenResponse> {
    @Override
    public void accept(AccessTokenResponse accessTokenResponse) {
        AsdkLog.d("bio accessTokenResponse : " + accessTokenResponse);
    }
}
