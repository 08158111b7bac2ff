/*
 * Validates logout input, builds a pop-signed logout request and clears local session state before
 * emitting it. Only context and token are checked; params are passed on to the body builder
 * without validation. The body comes from the shared helper in logout mode with blank credentials,
 * after the runtime ac id is nulled. Session state is cleared during subscription as soon as
 * signing succeeds, so it is gone before the request is even emitted, whatever the server later
 * answers.
 */
package com.valsaro.ras;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Validates logout input and builds the pop signed logout request
 */
public final class LogoutRequest2 implements ObservableOnSubscribe<GeneralRequest> {

    /**
     * Receives prefs, networkTime and a new sessionActionBuilder during subscribe.
     */
    public final ProfileParams helper;
    public final Context context;
    public final String datToken;
    /**
     * Not checked here and handed straight to buildProfileParams.
     */
    public final Map params;

    public LogoutRequest2(ProfileParams helper, Context context, String datToken, Map params) {
        this.helper = helper;
        this.context = context;
        this.datToken = datToken;
        this.params = params;
    }

    /**
     * Context is checked first because the token check loads its message through it.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) throws ASDKException {

        if (context == null) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT,
                    ExceptionCode.MISSING_APPLICATION_CONTEXT.getErrorDescription());
        }

        if (datToken == null || datToken.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.asdk_missing_auth_token));
        }

        // Always replaced with the shared prefs instance before the body is built.
        helper.prefs = RasPrefs.getInstance();

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("content-type", "application/json; charset=utf-8");
        headerMap.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headerMap.put("x-device-id", DeviceUtils.computeDeviceId(context));
        headerMap.put("authorization", datToken);

        // Set Ac Id as null before appending in profile json
        RunTimeVariables.getInstance().setAcId(null);

        // Empty user id and password with true as the last argument; the access-token source
        // passes real credentials and false.
        String body = helper.buildProfileParams(params, "", "", context, true);
        PopImpl popImpl = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        String popToken = popImpl.signPostWithPop(body, headerMap);
        headerMap.put("x-authorization", popToken);

        // If signing fails, nothing has been cleared yet: the not-me fields and session prefs
        // below stay as they were.
        if (popToken == null || popToken.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.asdk_missing_pop));
        }

        // Set after signing but before the session-action builder below reads the start time from
        // it.
        helper.networkTime = NetworkTime.getInstance();

        String route = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance()
                .getEnvironment(), "API_LOGOUT");

        // A not-me logout resets only the not-me runtime variables and leaves the stored session
        // prefs alone; a regular logout clears those prefs instead.
        boolean isNotMeUser = RunTimeVariables.getInstance().isNotMeUser();
        if (isNotMeUser) {
            // Clear all related to not me user
            RunTimeVariables.getInstance().setNotMeUser(false);
            RunTimeVariables.getInstance().setNotMeSessionId("");
            RunTimeVariables.getInstance().setNotMeSessionTtl("");
            RunTimeVariables.getInstance().setNotMeUserId("");
        }
        else {
            // Logout for normal user so clear the session prefs
            Utility.clearSessionPrefs();
        }

        helper.sessionActionBuilder = new SessionAction.Builder();
        helper.sessionActionBuilder
                .addExtraAction(new Pair<>("apiRoute", route),
                new Pair<>("apiProvider", "ras"))
                .addTimestamp("apiStartTime", helper.networkTime.getSystemOrCachedTime());

        // Only onNext is called; no onComplete follows the single request.
        emitter.onNext(new GeneralRequest(route, headerMap, body));
    }
}
