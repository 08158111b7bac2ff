/*
 * Forwards forgot-password results for the auth code flow from ForgotPasswordAuthCodeSource to its
 * emitter. Errors use tryOnError, so they are dropped once the subscriber has disposed, and an
 * AuthCodeResponse is emitted after its action is published through the owning source's
 * controller.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AuthCodeResponse;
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

public final class ForgotPasswordAuthCodeListener implements ForgotPasswordResponseCallbackListener {
    public final ObservableEmitter<AuthCodeResponse> emitter;

    public final ForgotPasswordAuthCodeSource owner;
    public ForgotPasswordAuthCodeListener(ForgotPasswordAuthCodeSource owner, ObservableEmitter<AuthCodeResponse> emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onError(int errorCode, String message, String requestCode) {

            AsdkLog.d(LogFormatter.concat("Forgot Password auth code error response : ", message));
        // Compares the decimal text of errorCode with the BAD_REQUEST error code; on a match the
        // error is an ASDKException keeping the code, otherwise a Throwable holding only the
        // message.
        if (String.valueOf(errorCode).equals(ExceptionCode.BAD_REQUEST.getErrorCode())) {
            emitter.tryOnError(new ASDKException(String.valueOf(errorCode),message));
        } else {
            emitter.tryOnError(new Throwable(message));
        }
    }

    @Override
    public void onError(Exception exception) {
        AsdkLog.d(LogFormatter.concatTwo("Forgot Password auth code error response : ", exception.getMessage()));
        emitter.tryOnError(new Throwable(exception.getMessage()));
    }

    @Override
    public void onSuccess(Response response) {
        if (response.value instanceof AuthCodeResponse) {
            AuthCodeResponse accessToken = (AuthCodeResponse) response.value;
            SprintUserCallBackData data = accessToken.getSprintUserCallBackData();
            // Status code 303 yields a custom error built from its exception code's description;
            // this onError is not guarded, and the later onNext is ignored once the emitter has
            // terminated.
            if (data != null && data.getStatusCode() == 303) {
                RasAgentImpl.getInstance();
                emitter.onError(ExceptionHandler.getInstance().createCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription()));
            }else {
                // Unlike the access token listener, the action is published whether or not the
                // auth code itself is null.
                owner.controller.publishAuthCodeAction(accessToken);
            }
            AsdkLog.d("Forgot Password success response : " + accessToken);
            emitter.onNext(accessToken);
        }
    }
}
