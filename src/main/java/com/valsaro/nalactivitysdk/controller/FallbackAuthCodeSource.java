/*
 * Launches the fallback login webview for an auth code result on each subscription, wiring a
 * FallbackAuthCodeListener around that subscription's emitter. Before launching it requires the
 * controller's activity, a non-null request and an installed webview, throwing otherwise so that
 * ObservableCreate reports the failure as onError. The request and env travel in the intent
 * extras, the action comes from RunTimeVariables, and the listener reaches the activity through a
 * static field, so a later subscription displaces an earlier one's listener.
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
import com.valsaro.fallbackloginsdk.FallbackLoginAgentImpl;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;
import com.valsaro.fallbackloginsdk.view.FallbackLoginWebViewActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FallbackAuthCodeSource implements ObservableOnSubscribe<AuthCodeResponse> {
    public final NalControllerImpl controller;
    public final FallbackLoginAPIRequest apiRequest;
    public final String datToken;


    public FallbackAuthCodeSource(NalControllerImpl controller, String env, FallbackLoginAPIRequest apiRequest) {
        this.controller = controller;
        // The env argument is stored here and sent as the datToken extra.
        this.datToken = env;
        this.apiRequest = apiRequest;
    }

    @Override
    public void subscribe(final ObservableEmitter<AuthCodeResponse> emitter) throws ASDKException {
        FallbackLoginAgentImpl.getInstance();
        Context context = controller.activity;
        FallbackAuthCodeListener listener = new FallbackAuthCodeListener(emitter);
        if (context == null) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
        }
        // Null check on the request: a null apiRequest throws NullPointerException here.
        apiRequest.getClass();
        if (!DeviceUtils.INSTANCE.isWebViewAvailable(context)) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
        }
        String webViewAction = RunTimeVariables.getInstance().getWebViewAction();
        FallbackLoginWebViewActivity.listener = listener;
        Intent intent = new Intent(context, FallbackLoginWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("apiRequest", apiRequest);
        bundle.putString("datToken", datToken);
        intent.putExtras(bundle);
        intent.setAction(webViewAction);
        context.startActivity(intent);
    }
}
