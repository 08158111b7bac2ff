/*
 * Inspects each access-token response passing through a stream and turns a status code of 303 in
 * its callback data into an exception, so the stream fails instead of delivering that response. A
 * response with no callback data, or with any other status code, passes through unchanged.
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
public final class AccessTokenSprintUserGuard implements Consumer<AccessTokenResponse> {

    public final RasAgentImpl agent;

    public AccessTokenSprintUserGuard(RasAgentImpl agent) {
        this.agent = agent;
    }

    /**
     * Throwing from accept makes RxJava deliver the unsupported-user ASDKException to downstream
     * onError.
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
