/*
 * Declares the controller operations used by this module: enrollment checks, session, password and
 * biometric management, OTP, SMS code, consent, challenge and template requests, plus device id
 * and token lookups. Most calls take a DAT string and a device id. They return the concrete RxJava
 * operator types ObservableCreate or ObservableDoOnEach, so an implementation must build those
 * exact classes.
 */
package com.valsaro.nalactivitysdk.controller;

import android.content.Context;

import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

import java.util.Map;

public interface NalController {

    boolean isEnrolled(String userId);

    ObservableDoOnEach clearSession(String dat, String deviceId);

    ObservableDoOnEach enrollBiometric(UserInfo userInfo, String dat, String deviceId, boolean flag);

    AccessToken getAccessToken(Context context);

    /**
     * This is the only method here that declares ASDKException; DeregisterRequest relies on it as
     * the first fallback for a device id.
     */
    AuthCode getAuthCode(Context context) throws ASDKException;

    /**
     * DeregisterRequest tries this first when it needs a device id, before the auth code and
     * access token.
     */
    String getDeviceId();

    ObservableCreate fetchTemplate(String dat, Map params, String templateId);

    ObservableCreate loginWithCredentials(Context context, String dat, String deviceId, Map params);

    ObservableCreate verifyAccount(String dat, boolean flag, Map params, String deviceId, String token);

    ObservableCreate refreshSession(Context context, String dat, String deviceId, Map params);

    ObservableDoOnEach updatePassword(String dat, String deviceId);

    ObservableDoOnEach registerBiometric(UserInfo userInfo, String dat, String deviceId, boolean flag);

    /**
     * DeregisterRequest calls this with the DAT token, the worker's static UserInfo and the email
     * flag and template id from the job input.
     */
    ObservableDoOnEach deRegisterBiometric(String dat, UserInfo userInfo, String deviceId, boolean sendEmail, TemplateId templateId);

    ObservableCreate requestOtp(String dat, Map params, String deviceId);

    ObservableDoOnEach unlinkDevice(String dat, String deviceId, String userId, Map params);

    ObservableCreate sendSmsCode(String dat, Map params, boolean flag, String deviceId);

    ObservableDoOnEach submitConsent(String dat, String deviceId, String userId, Map params);

    ObservableCreate requestChallenge(String dat, Map params, boolean flag, String deviceId);
}
