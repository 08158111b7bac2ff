/*
 * On each subscription opens the sign-up webview for an auth code result, pairing it with a
 * SignUpAuthCodeListener on that subscription's emitter. It ensures a SignUpAgentImpl instance
 * exists, checks for the controller's activity, a non-null request and an installed webview, and
 * throws on any failure so ObservableCreate turns it into onError. The intent carries the request
 * and env as extras and the action last stored in RunTimeVariables; fetchTemplate does not set
 * that action, so it follows whichever flow set it last.
 */
package com.valsaro.nalactivitysdk.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.signupsdk.SignUpAgentImpl;
import com.valsaro.signupsdk.model.SignUpAPIRequest;
import com.valsaro.signupsdk.view.SignUpWebViewActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SignUpAuthCodeSource implements ObservableOnSubscribe<AuthCodeResponse> {
    public final NalControllerImpl controller;
    public final String datToken;
    public final SignUpAPIRequest apiRequest;

    public SignUpAuthCodeSource(NalControllerImpl controller, String env, SignUpAPIRequest apiRequest) {
        this.controller = controller;
        // Stores env; it travels as the datToken extra.
        this.datToken = env;
        this.apiRequest = apiRequest;
    }

    @Override
    public void subscribe(final ObservableEmitter<AuthCodeResponse> emitter) throws ASDKException   {
        synchronized (SignUpAgentImpl.class) {
            if (SignUpAgentImpl.instance == null) {
                SignUpAgentImpl.instance = new SignUpAgentImpl();
            }
        }
        Context context = controller.activity;
        SignUpAuthCodeListener listener = new SignUpAuthCodeListener(emitter);
        if (context == null) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
        }
        apiRequest.getClass();
        if (!DeviceUtils.INSTANCE.isWebViewAvailable(context)) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
        }
        String webViewAction = RunTimeVariables.getInstance().getWebViewAction();
        // Static hand-off to the activity, assigned before launch; a newer subscription replaces
        // it.
        SignUpWebViewActivity.responseListener = listener;
        Intent intent = new Intent(context, SignUpWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("apiRequest", apiRequest);
        bundle.putString("datToken", datToken);
        intent.putExtras(bundle);
        intent.setAction(webViewAction);
        context.startActivity(intent);
    }
}
