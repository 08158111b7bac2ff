/*
 * Validates auth-code input and, on subscribe, emits one GeneralRequest built from headers, a JSON
 * profile assembled in place and a pop token over that body, then completes. Unlike the
 * access-token source, it builds the body itself from runtime variables, the stored session id,
 * the caller's params and device capability flags. It overwrites the shared helper's networkTime,
 * prefs and sessionActionBuilder; RasAgentImpl hands the same helper to the stages that follow.
 * Any JSONException during assembly becomes INVALID_ARGUMENTS.
 */
package com.valsaro.ras;

import android.content.Context;
import android.os.Build;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This file is used to validate auth code input and will generate a request for a pop signed call
 */
public final class AuthCodeRequest2 implements ObservableOnSubscribe<GeneralRequest> {

    /**
     * Gets fresh prefs during subscribe, which are then read for the stored session id while the
     * body is built.
     */
    public final ProfileParams helper;
    public final Context context;
    public final Map params;
    public final String datToken;
    public final String userId;
    public final String password;

    public AuthCodeRequest2(ProfileParams helper, Context context, Map params, String datToken, String userId, String password) {

        this.helper = helper;
        this.context = context;
        this.params = params;
        this.datToken = datToken;
        this.userId = userId;
        this.password = password;
    }

    /**
     * Input checks run in the order context, params, token; context comes first because the other
     * checks load their error strings through it.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) throws ASDKException {

        if (context == null) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT,
                    ExceptionCode.MISSING_APPLICATION_CONTEXT.getErrorDescription());
        }

        if ((params == null) || (params.size() == 0)) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.asdk_missing_profile));
        }

        if (datToken == null || datToken.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.asdk_missing_auth_token));
        }

        NetworkTime networkTime = NetworkTime.getInstance();
        helper.networkTime = networkTime;
        // Always replaced, unlike AccessTokenRequest which keeps an existing instance; it must be
        // set before the session-id read below.
        helper.prefs = RasPrefs.getInstance();

        // These headers are passed to the signer with the body; x-authorization is added only
        // after signing.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("content-type", "application/json; charset=utf-8");
        headerMap.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headerMap.put("x-device-id", DeviceUtils.computeDeviceId(context));
        headerMap.put("authorization", datToken);

        // Fixed fields are written first, so a key in params with the same name, for example
        // user_id, overwrites them in the body.
        JSONObject rasProfile = new JSONObject();
        try {
            RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
            rasProfile.put("trans_id", runTimeVariables.getTransId());
            rasProfile.put("user_id", userId);
            rasProfile.put("password", password);

            // A "Not Me" user sends its own session id instead of the stored one.
            if (runTimeVariables.isNotMeUser()) {
                // With org.json, putting null removes the key, so a null or empty not-me id leaves
                // sso_session_id out of the body entirely.
                String notMeSessionId = runTimeVariables.getNotMeSessionId();
                rasProfile.put("sso_session_id", notMeSessionId != null && !notMeSessionId.isEmpty() ? notMeSessionId : null);
            }
            else {
                // If nothing is stored under this key the default null again omits sso_session_id
                // from the body.
                rasProfile.put("sso_session_id", helper.prefs.readString("com.valsaro.rassdk_session_id", null));
            }

            // Sent as android followed by the OS release, for example android 13.
            rasProfile.put("platform", "android " + Build.VERSION.RELEASE);
            rasProfile.put("client_id", runTimeVariables.getClientId());
            rasProfile.put("keep_me_logged_in", runTimeVariables.isKeepMeLogin());

            // Params is a raw Map, so each key is cast to String; a non-String key throws
            // ClassCastException, which the JSONException handler below does not catch.
            for (Object o : params.entrySet()) {
                Map.Entry pair = (Map.Entry) o;
                rasProfile.put((String) pair.getKey(), pair.getValue());
            }

            UserInfo.getInstance();
            // The biometric and notification flags go through String.valueOf, so the body carries
            // the strings true or false rather than JSON booleans.
            rasProfile.put("isDeviceBioEnrolled", String.valueOf(BasUtils.hasFingerprintEnrolled()));
            rasProfile.put("isDeviceBioCapable", String.valueOf(BasUtils.canAuthenticateBiometric()));
            rasProfile.put("isDeviceBioRegistered", String.valueOf(UserInfo.isBioRegistered()));
            rasProfile.put("isPushNotificationsEnabled", String.valueOf(DeviceUtils.areNotificationsEnabled(context)));

            rasProfile.put("device", Utility.buildDeviceInfo(context));

        } catch (JSONException jsonException) {
            // Any failed put is logged and rethrown as INVALID_ARGUMENTS, so a partly built body
            // is never signed or emitted.
            AsdkLog.e(jsonException.getMessage());
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.INVALID_ARGUMENTS, context.getString(R.string.asdk_invalid_input));

        }

        // The same string that is signed is placed in the emitted request.
        String body = rasProfile.toString();
        PopImpl popImpl = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        String popToken = popImpl.signPostWithPop(body, headerMap);
        headerMap.put("x-authorization", popToken);

        // A null or empty token stops the call before the route lookup and before the start time
        // is recorded.
        if (popToken == null || popToken.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.asdk_missing_pop));
        }

        // The route is looked up under API_AUTH_CODE for the current environment and also recorded
        // on the session action.
        String route = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_AUTH_CODE");
        helper.sessionActionBuilder = new SessionAction.Builder();
        helper.sessionActionBuilder
                .addExtraAction(new Pair<>("apiRoute", route),
                new Pair<>("apiProvider", "ras"))
                .addTimestamp("apiStartTime", helper.networkTime.getSystemOrCachedTime());

        // Unlike the access-token and logout sources, this one completes after its single request.
        emitter.onNext(new GeneralRequest(route, headerMap, body));
        emitter.onComplete();

    }
}
