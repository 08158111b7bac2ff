/*
 * Inspects each auth-code response passing through a stream and fails the stream when its callback
 * data carries status code 303. fetchAuthCode in RasAgentImpl attaches it through doOnNext, so
 * such a response reaches subscribers as an error instead of a value.
 */
package com.valsaro.ras;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;

import io.reactivex.functions.Consumer;

/**
 * Check if Sprint user
 */
@SuppressWarnings("checkstyle:DesignForExtension")
public final class AuthCodeSprintUserGuard implements Consumer<AuthCodeResponse> {

    public final RasAgentImpl agent;

    public AuthCodeSprintUserGuard(RasAgentImpl agent) {
        this.agent = agent;
    }

    /**
     * A null callback object or any other status code lets the response pass; a 303 throws the
     * unsupported-user ASDKException, which RxJava routes to onError.
     */
    @Override
    public final void accept(AuthCodeResponse authCodeResponse) throws ASDKException {
        SprintUserCallBackData sprintUserCallBackData = authCodeResponse.getSprintUserCallBackData();
        if ((sprintUserCallBackData != null) && (sprintUserCallBackData.getStatusCode() == 303)) {
            ExceptionHandler.getInstance();
            ExceptionCode exceptionCode = ExceptionCode.UN_SUPPORTED_SPRINT_USER;
            throw ExceptionHandler.createCustomException(exceptionCode, exceptionCode.getErrorDescription());
        }
    }
}
