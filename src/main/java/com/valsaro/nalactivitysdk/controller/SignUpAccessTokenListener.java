/*
 * Turns sign-up webview callbacks into access token signals for SignUpAccessTokenSource's emitter.
 * Both AccessTokenResponse and AuthCodeResponse results are accepted and emitted as
 * AccessTokenResponse unless their callback data carries status 303, which becomes an error;
 * errors use tryOnError except those 303 errors.
 */
package com.valsaro.nalactivitysdk.controller;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.signupsdk.model.SignUpError;
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener;

import app.callbacks.LogFormatter;

import io.reactivex.ObservableEmitter;

public final class SignUpAccessTokenListener implements SignUpResponseListener {
    public final ObservableEmitter<AccessTokenResponse> emitter;

    public SignUpAccessTokenListener(ObservableEmitter<AccessTokenResponse> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSignUpError(SignUpError signUpError) {
        AsdkLog.d("SignUp access token error response : nullnull");
        // The SignUpError details are not used; subscribers get a Throwable with a null message,
        // dropped if they have already disposed.
        emitter.tryOnError(new Throwable((String) null));
    }

    @Override
    public void onError(Exception e) {
        AsdkLog.d(LogFormatter.concatTwo("SignUp access token error response : ", e.getMessage()));
        emitter.tryOnError(new Throwable(e.getMessage()));
    }

    @Override
    public void onSuccess(Response response) {
        if (response.value instanceof  AccessTokenResponse){
            AccessTokenResponse accessTokenResponse = (AccessTokenResponse) response.value;
            SprintUserCallBackData data = accessTokenResponse.getSprintUserCallBackData();
            // Status 303 makes a custom error from its exception code's description via plain
            // onError, which goes to the global RxJava error handler if the subscriber has
            // disposed.
            if (data != null && data.getStatusCode() == 303) {
                RasAgentImpl.getInstance();
                emitter.onError(ExceptionHandler.getInstance().createCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription()));
            } else {
                emitter.onNext(accessTokenResponse);
            }
            AsdkLog.d("SignUp access token success response : " + accessTokenResponse);
        } else if (response.value instanceof AuthCodeResponse) {
            AuthCodeResponse authCodeResponse = (AuthCodeResponse) response.value;
            SprintUserCallBackData data = authCodeResponse.getSprintUserCallBackData();
            if (data != null && data.getStatusCode() == 303) {
                RasAgentImpl.getInstance();
                emitter.onError(ExceptionHandler.getInstance().createCustomException(ExceptionCode.UN_SUPPORTED_SPRINT_USER,
                        ExceptionCode.UN_SUPPORTED_SPRINT_USER.getErrorDescription()));
            } else {
                // An auth code result is repackaged: the access token slot stays null while the
                // auth code, session actions and action are carried over, so a subscriber sees a
                // response without an access token.
                emitter.onNext(new AccessTokenResponse(null, authCodeResponse.getAuthCode(), authCodeResponse.getSessionActions(), authCodeResponse.getAction()));
            }
            // Logging happens after either branch, so 303 results are logged too; values of other
            // types are ignored.
            AsdkLog.d("Rebellion SignUp  response : " + authCodeResponse);
        }
    }
}
