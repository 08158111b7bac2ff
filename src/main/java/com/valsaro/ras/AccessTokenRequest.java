/*
 * Validates the inputs for an access-token call and, on each subscribe, emits one GeneralRequest
 * made of a route, a header map and a JSON body. Checks run in the order context, profile params,
 * token, so the first missing input decides which exception is thrown. The shared ProfileParams
 * helper builds the body and is left holding prefs, network time and a fresh session-action
 * builder; RasAgentImpl passes the same helper to the stages it chains after this source. The body
 * is signed into a pop token whose TTL comes from the runtime variables, and that token becomes
 * the x-authorization header.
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

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * This file is used to validate access token input and will generate a request for a pop signed call
 */
public final class AccessTokenRequest implements ObservableOnSubscribe<GeneralRequest> {

    /**
     * Shared with the later stages built in RasAgentImpl; subscribe writes prefs, networkTime and
     * sessionActionBuilder into it.
     */
    public final ProfileParams helper;
    public final Context context;
    /**
     * Profile values turned into the request body; it must hold at least one entry or subscribe
     * throws MISSING_INPUT.
     */
    public final Map params;
    /**
     * Sent unchanged as the authorization header; null or empty is rejected before any header is
     * built.
     */
    public final String datToken;
    public final String userId;
    public final String password;

    public AccessTokenRequest(ProfileParams helper, Context context, Map params, String datToken, String userId, String password) {

        this.helper = helper;
        this.context = context;
        this.params = params;
        this.datToken = datToken;
        this.userId = userId;
        this.password = password;
    }

    /**
     * Runs again for every subscription, so each subscriber gets its own header map, body and pop
     * token.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) throws ASDKException {

        // Checked first because the later checks load their error messages through the context.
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

        // Prefs are only filled when absent, keeping an instance already set on the helper, while
        // networkTime is replaced on every call.
        if (helper.prefs == null) {
            helper.prefs = RasPrefs.getInstance();
        }
        helper.networkTime = NetworkTime.getInstance();

        AsdkLog.d("Ras UserId: " + userId);

        // These four headers are passed to the signer together with the body; x-authorization is
        // only added after signing.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("content-type", "application/json; charset=utf-8");
        headerMap.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
        headerMap.put("x-device-id", DeviceUtils.computeDeviceId(context));
        headerMap.put("authorization", datToken);

        // The last argument is false here; LogoutRequest2 calls the same builder with true and
        // blank credentials.
        String body = helper.buildProfileParams(params, userId, password, context, false);
        PopImpl popImpl = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        String popToken = popImpl.signPostWithPop(body, headerMap);
        headerMap.put("x-authorization", popToken);

        // A null or empty token stops the call with MISSING_INPUT before the route lookup and
        // before any start time is recorded.
        if (popToken == null || popToken.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, context.getString(R.string.asdk_missing_pop));
        }

        //apiProvider, apiRoute
        String route = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_TOKEN");
        // A new builder per call tags the session action with the route, provider ras and a start
        // time from the network clock, which is why networkTime must already be set.
        helper.sessionActionBuilder = new SessionAction.Builder();
        helper.sessionActionBuilder
                .addExtraAction(new Pair<>("apiRoute", route),
                        new Pair<>("apiProvider", "ras"))
                .addTimestamp("apiStartTime", helper.networkTime.getSystemOrCachedTime());

        // Only onNext is called; the emitted request feeds the flatMap that RasAgentImpl chains
        // after this source.
        emitter.onNext(new GeneralRequest(route, headerMap, body));
    }
}
