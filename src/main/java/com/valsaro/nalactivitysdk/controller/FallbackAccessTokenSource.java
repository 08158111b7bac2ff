/*
 * Starts the fallback login webview when its observable is subscribed and routes the activity's
 * callbacks back through a FallbackAccessTokenListener tied to that subscription's emitter. Checks
 * run in order: controller activity present, request non-null, webview installed; a failed check
 * throws, and ObservableCreate turns the throw into onError. The listener reaches the activity
 * through a static field, so only the most recent subscription receives callbacks.
 */
package com.valsaro.nalactivitysdk.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valsaro.commonssdk.models.AccessTokenResponse;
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

public final class FallbackAccessTokenSource implements ObservableOnSubscribe<AccessTokenResponse> {
    public final NalControllerImpl controller;
    public final FallbackLoginAPIRequest apiRequest;
    /**
     * Holds the env argument; it is passed to the activity under the bundle key datToken.
     */
    public final String datToken;


    public FallbackAccessTokenSource(NalControllerImpl controller, String env,
                                     FallbackLoginAPIRequest apiRequest) {
        this.controller = controller;
        this.datToken = env;
        this.apiRequest = apiRequest;
    }

    @Override
    public void subscribe(final ObservableEmitter<AccessTokenResponse> emitter) throws ASDKException {
        FallbackLoginAgentImpl.getInstance();
        Context context = controller.activity;
        FallbackAccessTokenListener listener = new FallbackAccessTokenListener(emitter);
        if (context == null) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.NULL_VALUE, "Context is missing");
        }
        // Throws NullPointerException when apiRequest is null, before the webview probe.
        apiRequest.getClass();
        if (!DeviceUtils.INSTANCE.isWebViewAvailable(context)) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
        }
        // Read at subscribe time, so the action last stored in RunTimeVariables wins, even if
        // another call changed it after this source was built.
        String webViewAction = RunTimeVariables.getInstance().getWebViewAction();
        // Set before startActivity so the launched activity already sees this listener.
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
