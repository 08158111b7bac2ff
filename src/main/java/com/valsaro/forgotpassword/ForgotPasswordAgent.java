/*
 * Defines how a forgot-password flow is started: both methods take a Context, two tokens, an OAuth
 * parameter map and a result listener, and either may throw ASDKException.
 */
package com.valsaro.forgotpassword;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.Map;

public interface ForgotPasswordAgent {
    void startForgotPassword(Context context, String datToken, String oAuthToken, Map oAuthParams, ForgotPasswordResponseCallbackListener callbackListener) throws ASDKException;

    void startForgotPasswordWithAuthCode(Context context, String datToken, String oAuthToken, Map oAuthParams, ForgotPasswordResponseCallbackListener callbackListener) throws ASDKException;
}
