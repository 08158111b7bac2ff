/*
 * Starts the forgot-password flow with an auth code result when subscribed, handing
 * ForgotPasswordAgentImpl the stored context, ids and request map plus a
 * ForgotPasswordAuthCodeListener bound to this source and the emitter.
 */
package com.valsaro.nalactivitysdk.controller;

import android.content.Context;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

public final class ForgotPasswordAuthCodeSource implements ObservableOnSubscribe<AuthCodeResponse> {
    public final Context context;
    public final String userId;
    public final String accountId;
    public final Map requestParams;
    public final NalControllerImpl controller;

    public ForgotPasswordAuthCodeSource(NalControllerImpl controller, Context context, String userId, String accountId, Map requestParams) {
        this.controller = controller;
        this.context = context;
        this.userId = userId;
        this.accountId = accountId;
        this.requestParams = requestParams;
    }
    @Override
    public void subscribe(final ObservableEmitter<AuthCodeResponse> emitter) throws Exception {
        final Context context = this.context;
        ForgotPasswordAgentImpl.getInstance().startForgotPasswordWithAuthCode(context, userId, accountId,
                requestParams, new ForgotPasswordAuthCodeListener(this, emitter));
    }
}
