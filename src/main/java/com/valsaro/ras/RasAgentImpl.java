package com.valsaro.ras;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.sdk.AgentObservableInterface;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remreporting.FlowTypes;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import auth.models.AccessTokenErrorHandler;
import auth.models.AccessTokenRequestFunction;
import auth.models.AuthCodeErrorHandler;
import auth.models.AuthCodeRequestFunction;

/**
 * The RasAgentImpl interacts with ASDKs public classes and
 * defined models.
 */
@SuppressWarnings("checkstyle:DesignForExtension")
@Deprecated
public class RasAgentImpl implements RasAgent {

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    public static synchronized RasAgentImpl getInstance() {
        // Created on first use. The method is synchronized so that concurrent first calls share a
        // single instance.
        if (instance == null) {
            instance = new RasAgentImpl();
        }
        return instance;
    }

    /**
     * Stays null until getInstance runs for the first time.
     */
    public static RasAgentImpl instance;
    /**
     * Every request object this agent builds shares this helper. Each subscribe overwrites its
     * prefs, networkTime and sessionActionBuilder, so the values left on it are those of the last
     * request that was subscribed.
     */
    public final ProfileParams helper = new ProfileParams();

    /**
     * Returns null when no uuid has been stored.
     */
    public final String getUuid() {
        helper.prefs = RasPrefs.getInstance();
        return helper.prefs.readString("com.valsaro.uuid", null);
    }

    /**
     * While a Not Me user is active, the token comes from runtime variables instead of prefs. A
     * null or empty token throws NO_SESSION, and so does an inactive session. Malformed JSON
     * throws PARSE.
     */
    public final AccessToken getStoredAccessToken(Context context) throws ASDKException {

        helper.prefs = RasPrefs.getInstance();
        String accessTokenJson;

        if (RunTimeVariables.getInstance().isNotMeUser()) {
            accessTokenJson = RunTimeVariables.getInstance().getNotMeAccessToken();
        } else {
            accessTokenJson = helper.prefs.readString("com.valsaro.rassdk.accesstoken", null);
        }

        if (accessTokenJson == null || accessTokenJson.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.asdk_no_session));
        }

        try {
            JsonUtils jsonUtils = new JsonUtils();
            AccessToken accessToken = jsonUtils.fromAccessTokenJson(accessTokenJson);
            // The token is parsed before the session check, so malformed JSON reports PARSE even
            // when the session has also expired.
            if (!Utility.isSessionActive()) {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.asdk_session_expired));
            }
            return accessToken;
        } catch (JsonSyntaxException jsonException) {
            AsdkLog.d("Ras Stored Access Token: " + jsonException.getMessage());
            ExceptionHandler.getInstance();
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createSystemException(ExceptionCode.PARSE, ExceptionHandler.formatThrowable(jsonException));
        }

    }

    /**
     * Fetch access token from webservice.
     *
     * @param context           the context
     * @param params            the profile parameters
     * @param userId            the user id
     * @param password          the password
     * @param datToken          the dat token
     * @param flowTypes         the flow type
     * @return the access token
     */
    public final Observable fetchAccessToken(Context context, Map params, String userId, String password, String datToken, FlowTypes flowTypes) {

        // Check preloaded runtime variable to determine if new refactored code should be used or not.
        if (Boolean.valueOf(RunTimeVariables.getInstance().getUseRasRefactoredCode().get())) {
            // The refactored path receives neither context nor datToken. Only params, the
            // credentials and the flow type are passed on.
            return AgentObservableInterface.INSTANCE.getAccessToken(params, userId, password, flowTypes);
        }

        // Loads the report map of GenerateRemReport
        ConcurrentHashMap reportMap = GenerateRemReport.reports;
        // A null flow type falls back to "access_token" for both the request function and the
        // error handler.
        String flowType = flowTypes == null ? "access_token" : flowTypes.getFlowType();

        // The steps run in this order: validate and sign the request, perform it, report errors,
        // then reject responses whose callback status is 303. Validation errors thrown by the
        // first step also reach doOnError.
        return Observable.create(new AccessTokenRequest(helper, context, params, datToken, userId, password))
                .flatMap(new AccessTokenRequestFunction(helper, flowType, userId, datToken, context))
                .doOnError(new AccessTokenErrorHandler(helper, context, flowType))
                .doOnNext(new AccessTokenSprintUserGuardDuplicate(this));
    }

    /**
     * Unlike getStoredAccessToken, this method has no Not Me branch and does not turn parse errors
     * into PARSE. It keeps the prefs already set on the helper.
     */
    public final AuthCode getStoredAuthCode(Context context) throws ASDKException {
        if (helper.prefs == null) {
            helper.prefs = RasPrefs.getInstance();
        }
        String authJson = helper.prefs.readString("com.valsaro.rassdk.authcode", null);
        if (authJson == null || authJson.isEmpty()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.asdk_no_session));
        }
        JsonUtils jsonUtils = new JsonUtils();
        AuthCode authCode = jsonUtils.fromAuthJson(authJson);
        if (!Utility.isSessionActive()) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_SESSION, context.getString(R.string.asdk_session_expired));
        }
        return authCode;
    }

    /**
     * Fetch auth code from webservice.
     *
     * @param context  the context
     * @param params   the parameters
     * @param userId   the userid
     * @param password the password
     * @param datToken the dat token
     * @return the auth code
     */
    public final Observable fetchAuthCode(Context context, Map params, String userId, String password, String datToken) {

        // Check preloaded runtime variable to determine if new refactored code should be used or not.
        if (Boolean.valueOf(RunTimeVariables.getInstance().getUseRasRefactoredCode().get())) {
            // The refactored path receives only params and the credentials. Context and datToken
            // are not used.
            return AgentObservableInterface.INSTANCE.getAuthCode(params, userId, password);
        }

        // Loads the report map of GenerateRemReport
        ConcurrentHashMap reportMap = GenerateRemReport.reports;

        // The steps run in this order: validate and sign, perform, report errors, then reject
        // responses whose callback status is 303.
        return Observable.create(new AuthCodeRequest2(helper, context, params, datToken, userId, password))
                .flatMap(new AuthCodeRequestFunction(helper, userId, context))
                .doOnError(new AuthCodeErrorHandler(helper, context))
                .doOnNext(new AuthCodeSprintUserGuard(this));
    }
}
