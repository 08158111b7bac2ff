/*
 * Logs each auth code response reaching the end of the registerBiometric chain as a debug line
 * with a fixed prefix.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

public final class AuthCodeConsumer implements Consumer<AuthCodeResponse> {
    @Override
    public void accept(AuthCodeResponse authCodeResponse) {
        AsdkLog.d("bio authCodeResponse : " + authCodeResponse);
    }
}
