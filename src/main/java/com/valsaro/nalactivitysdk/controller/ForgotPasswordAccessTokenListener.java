/*
 * Receives forgot-password results for the access token flow started by
 * ForgotPasswordAccessTokenSource and forwards them to its emitter. Error callbacks become onError
 * signals guarded by an isDisposed check, while a successful AccessTokenResponse is emitted after
 * possibly publishing its action through the owning source's controller.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.ForgotPasswordResponseCallbackListener;
import com.valsaro.ras.RasAgentImpl;

import app.callbacks.LogFormatter;
import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;

public final class ForgotPasswordAccessTokenListener implements ForgotPasswordResponseCallbackListener {
    public final ObservableEmitter<AccessTokenResponse> emitter;
    public final ForgotPasswordAccessTokenSource owner;

    public ForgotPasswordAccessTokenListener(ForgotPasswordAccessTokenSource owner, ObservableEmitter<AccessTokenResponse> emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onError(int errorCode, String message, String requestId) {
        AsdkLog.d(LogFormatter.concat("Forgot Password access token error response : ", message));
        if (!this.emitter.isDisposed()) {
            // The numeric code is compared as text: when its decimal form equals the BAD_REQUEST
            // error code the subscriber gets an ASDKException carrying that code, otherwise a
            // plain Throwable with only the message.
            if (String.valueOf(errorCode).equals(ExceptionCode.BAD_REQUEST.getErrorCode())) {
                emitter.onError(new ASDKException(String.valueOf(errorCode),message));
            } else {
                emitter.onError(new Throwable(message));
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        AsdkLog.d(LogFormatter.concatTwo("Forgot Password access token error response : ", exception.getMessage()));
        if (!this.emitter.isDisposed()) {
            emitter.onError(new Throwable(exception.getMessage()));
        }
    }

    @Override
    public void onSuccess(Response response) {

        if (response.value instanceof AccessTokenResponse) {
            AccessTokenResponse accessToken = (AccessTokenResponse) response.value;
            SprintUserCallBackData data = accessToken.getSprintUserCallBackData();
            // A callback status code of 303 turns the result into a custom error built from its
            // exception code's own description; the onNext below then has no effect because
            // onError has already terminated the emitter.
            if (data != null && data.getStatusCode() == 303) {
                RasAgentImpl.getInstance();
                emitter.onError(ExceptionHandler.getInstance().createCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription()));
            } else if (accessToken.getAccessToken() != null) {
                // Only a response with a non-null token publishes its action and logs success; a
                // null token is still emitted below.
                owner.controller.publishAccessTokenAction(accessToken);
                AsdkLog.d("Forgot Password success response : " + accessToken);
            }
            emitter.onNext(accessToken);
        }


    }
}
