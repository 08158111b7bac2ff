/*
 * Defers the forgot-password access token flow until subscription, then starts it through
 * ForgotPasswordAgentImpl with a ForgotPasswordAccessTokenListener that feeds the emitter and can
 * reach this source's controller.
 */
package com.valsaro.nalactivitysdk.controller;

import android.content.Context;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.forgotpassword.ForgotPasswordAgentImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

public final class ForgotPasswordAccessTokenSource implements ObservableOnSubscribe<AccessTokenResponse> {
    public final Context context;
    public final String userId;
    public final String accountId;
    /**
     * Raw map handed as-is to startForgotPassword.
     */
    public final Map requestParams;
    public final NalControllerImpl controller;

    public ForgotPasswordAccessTokenSource(NalControllerImpl controller, Context context, String userId,
                                           String accountId, Map requestParams) {
        this.context = context;
        this.controller = controller;
        this.userId = userId;
        this.accountId = accountId;
        this.requestParams = requestParams;
    }

    @Override
    public void subscribe(final ObservableEmitter<AccessTokenResponse> emitter) throws Exception {
        final Context context = this.context;
        ForgotPasswordAgentImpl.getInstance()
                .startForgotPassword(context, userId, accountId,
                        requestParams, new ForgotPasswordAccessTokenListener(this, emitter));
    }
}
