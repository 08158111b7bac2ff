/*
 * Inspects each access-token response passing through a stream and fails the stream when its
 * callback data carries status code 303. fetchAccessToken in RasAgentImpl attaches this class
 * through doOnNext, after the error handler, so a 303 response becomes an error instead of a
 * value.
 */
package com.valsaro.ras;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;

import io.reactivex.functions.Consumer;

/**
 * Check if Sprint user
 */
@SuppressWarnings("checkstyle:DesignForExtension")
public final class AccessTokenSprintUserGuardDuplicate implements Consumer<AccessTokenResponse> {

    public final RasAgentImpl agent;

    public AccessTokenSprintUserGuardDuplicate(RasAgentImpl agent) {
        this.agent = agent;
    }

    /**
     * A null callback object or any status other than 303, such as 200, lets the response continue
     * untouched.
     */
    @Override
    public final void accept(AccessTokenResponse accessTokenResponse) throws ASDKException {
        SprintUserCallBackData sprintUserCallBackData = accessTokenResponse.getSprintUserCallBackData();
        if ((sprintUserCallBackData != null) && (sprintUserCallBackData.getStatusCode() == 303)) {
            ExceptionHandler.getInstance();
            ExceptionCode exceptionCode = ExceptionCode.UN_SUPPORTED_SPRINT_USER;
            throw ExceptionHandler.createCustomException(exceptionCode, exceptionCode.getErrorDescription());
        }
    }
}
