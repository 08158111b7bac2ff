/*
 * Exposes RAS agent calls (auth code, access token, config, profiles and logout) as RxJava
 * Observables that yield the legacy ASDK response types. Each public entry point reads the shared
 * RunTimeVariables singleton and builds a new RasAgent or RasAgentImpl from its client id,
 * environment, transaction id and web-session flag. It then wraps a private lambda in
 * Observable.create. On each subscription the lambda launches a coroutine on a background
 * dispatcher, calls the agent and maps the returned result subtype onto a response pushed through
 * the emitter. The credential logins deliver failures as onNext values carrying error fields,
 * while the config-based getAuthCode uses onError.
 */
package com.valsaro.ras.sdk

import android.content.Context

import androidx.annotation.Keep

import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.ras.model.LogoutResponse
import com.valsaro.remreporting.FlowTypes

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
object AgentObservableInterface {

    /**
     * API to re-generate an access_token using existing ASDKRequestConfig params
     *
     * @param context - Application or Activity Context
     * @param aSDKRequestConfig - configs required to generate the token
     * @return - Observable<AccessTokenResponse>
     */
    fun getAuthCode(context: Context, aSDKRequestConfig: ASDKRequestConfig): Observable<AccessTokenResponse> {
        // The agent is built when getAuthCode is called, not when the Observable is subscribed.
        // Later changes to the runtime variables therefore never reach an Observable that was
        // already returned, and resubscribing reuses this same agent.
        val runtimeVariables = RunTimeVariables.instance
        val rasAgent = RasAgent(runtimeVariables.clientId, runtimeVariables.environment, runtimeVariables.transId, runtimeVariables.isWebSession)
        // Observable.create is cold, so nothing runs until a subscription. Each subscriber starts
        // its own coroutine and its own agent call through getAuthCodeLambda.
        return Observable.create<AccessTokenResponse> { emitter -> getAuthCodeLambda(rasAgent, aSDKRequestConfig, emitter) }
    }

    /** Grab an authorization code using the oauth params and user id and password. */
    fun getAuthCode(oauthParams: Map<String, String>, userId: String?, password: String?): Observable<AuthCodeResponse> {
        val runtimeVariables = RunTimeVariables.instance
        // Unlike the config-based overload, this one builds a RasAgentImpl and yields
        // AuthCodeResponse, with the same per-subscription behaviour.
        val impl = RasAgentImpl(runtimeVariables.clientId, runtimeVariables.environment, runtimeVariables.transId, runtimeVariables.isWebSession)
        return Observable.create<AuthCodeResponse> { emitter -> authDoLoginLambda(impl, oauthParams, userId, password, emitter) }
    }

    /**
     * API to get an access_token using the oauth params and credentials
     *
     * @param oauthParams - Oauth parameters from the session initialization step
     * @param userId - The user id
     * @param password - The password
     * @param flowTypes - The flow type
     * @return - Observable<AccessTokenResponse>
     */
    fun getAccessToken(oauthParams: Map<String, String>, userId: String?, password: String?, flowTypes: FlowTypes): Observable<AccessTokenResponse> {
        val runtimeVariables = RunTimeVariables.instance
        // flowTypes is passed through untouched; getAccessTokenLambda adds a fixed false as the
        // agent's fifth argument.
        val agent = RasAgent(runtimeVariables.clientId, runtimeVariables.environment, runtimeVariables.transId, runtimeVariables.isWebSession)
        return Observable.create<AccessTokenResponse> { emitter -> getAccessTokenLambda(agent, oauthParams, userId, password, flowTypes, emitter) }
    }

    /** Grab the config for the current runtime variables. */
    val config: Observable<String?>
        get() {
            // This is a getter, so every read of config builds a new agent and a new Observable
            // from the runtime variables current at that moment.
            val runTimeVariables = RunTimeVariables.instance
            val impl = RasAgentImpl(runTimeVariables.clientId, runTimeVariables.environment, runTimeVariables.transId, runTimeVariables.isWebSession)
            return Observable.create<String?> { emitter -> getConfigLambda(impl, emitter) }
        }

    /** Grab the v1 profile for the current runtime variables. */
    val v1Profile: Observable<String?>
        get() {
            val runTimeVariables = RunTimeVariables.instance
            val impl = RasAgentImpl(runTimeVariables.clientId, runTimeVariables.environment, runTimeVariables.transId, runTimeVariables.isWebSession)
            return Observable.create<String?> { emitter -> getV1ProfileLambda(impl, emitter) }
        }

    /** Grab the v3 profile for the current runtime variables. */
    val v3Profile: Observable<String?>
        get() {
            val runTimeVariables = RunTimeVariables.instance
            val impl = RasAgentImpl(runTimeVariables.clientId, runTimeVariables.environment, runTimeVariables.transId, runTimeVariables.isWebSession)
            return Observable.create<String?> { emitter -> getV3ProfileLambda(impl, emitter) }
        }

    /** Logout of current session. */
    fun logout(oauthParams: Map<String, String>): Observable<LogoutResponse> {
        val runTimeVariables = RunTimeVariables.instance
        // oauthParams is handed as is to RasAgentImpl.logout once the Observable is subscribed.
        val impl = RasAgentImpl(runTimeVariables.clientId, runTimeVariables.environment, runTimeVariables.transId, runTimeVariables.isWebSession)
        return Observable.create<LogoutResponse> { emitter -> logoutLambda(impl, oauthParams, emitter) }
    }

    /**
     * This method converts the [RasResult] to legacy ASDK AccessToken object.
     * @param rasResult - [RasResult]
     * @param rasAt - a new version of Access Token
     * @return legacy version of the Access Token
     */
    private fun convertToLegacyAccessToken(rasResult: AccessTokenResult, rasAt: com.valsaro.ras.sdk.models.AccessToken): com.valsaro.commonssdk.models.AccessToken {
        // The token string comes from rasResult.accessToken and every other field from rasAt, and
        // the HTTP status is stored as a string, so 200 becomes "200". Arguments are positional in
        // the legacy constructor's order, so reordering them would shift values into the wrong
        // fields.
        return com.valsaro.commonssdk.models.AccessToken(rasResult.accessToken.access_token, rasAt.access_token_type,
                rasAt.access_token_ttl, rasAt.code, rasAt.sso_session_id,
                rasAt.sso_session_ttl, rasAt.scope, rasAt.uuid, rasAt.tmobileid,
                rasAt.session_number, rasAt.id_tokens, rasAt.user_input, rasAt.userInput, rasAt.userInfoDetails,
                rasResult.httpResponseCode.toString(), rasAt.redirect_uri,
                rasAt.refresh_token, rasAt.firstName, rasAt.refresh_token)
    }

    /** Re-generate an access token using the provided request config. */
    private fun getAuthCodeLambda(agent: RasAgent, aSDKRequestConfig: ASDKRequestConfig, emitter: ObservableEmitter<AccessTokenResponse>) {
        // The coroutine runs on Dispatchers.IO in a new scope tied to no lifecycle, so the emitter
        // is called from a background thread. Subscribers that need the main thread must use
        // observeOn.
        CoroutineScope(Dispatchers.IO).launch {
            val rasResult = agent.getAuthCode(aSDKRequestConfig)
            // Only an AccessTokenResult emits a value and completes. A RasExceptionResult passes
            // its own exception to onError, and any other result becomes an ASDKException carrying
            // the unknown-error description.
            when (rasResult) {
                is AccessTokenResult -> {
                    val accessToken = convertToLegacyAccessToken(rasResult, rasResult.accessToken)
                    val response = AccessTokenResponse(accessToken)
                    emitter.onNext(response)
                    emitter.onComplete()
                }
                is RasExceptionResult -> emitter.onError(rasResult.ex)
                else -> emitter.onError(ASDKException(ExceptionCode.TMO_UNKNOWN_ERROR.errorDescription))
            }
        }
    }

    /** Get an access token using the provided oauth parameters, credentials and flow type. */
    private fun getAccessTokenLambda(agent: RasAgent, oauthParams: Map<String, String>, userId: String?, password: String?, flowTypes: FlowTypes, emitter: ObservableEmitter<AccessTokenResponse>) {
        CoroutineScope(Dispatchers.Default).launch {
            // The fifth argument is fixed to false for every call made through this interface.
            val rasResult = agent.getAccessToken(oauthParams, userId, password, flowTypes, false)
            when (rasResult) {
                is FailedResult -> {
                    // A FailedResult is emitted as a normal value, so callers must check
                    // errorMessage and responseCode. The pending actions are serialized with the
                    // shared Gson into the action string; for example, a list with one action
                    // becomes a one-element JSON array.
                    val actionsJson = JsonUtils.gson.toJson(rasResult.actions)
                    val response = AccessTokenResponse(action = actionsJson)
                    response.errorMessage = rasResult.error
                    response.responseCode = rasResult.httpResponseCode
                    response.errorDescription = rasResult.error_description
                    emitter.onNext(response)
                }
                is AccessTokenResult -> {
                    // When accessToken is null this branch emits nothing at all.
                    rasResult.accessToken?.let { accessToken ->
                        val response = AccessTokenResponse(convertToLegacyAccessToken(rasResult, accessToken))
                        response.responseCode = rasResult.httpResponseCode
                        emitter.onNext(response)
                        emitter.onComplete()
                    }
                }
                is RasExceptionResult -> {
                    // The exception is not sent to onError. Its message fills both errorMessage
                    // and errorDescription, and the HTTP code is kept.
                    val response = AccessTokenResponse()
                    response.errorMessage = rasResult.ex.message
                    response.responseCode = rasResult.httpResponseCode
                    response.errorDescription = rasResult.ex.message
                    emitter.onNext(response)
                }
                is ActionTokenResult -> {
                    // An action-token result carries a placeholder AccessToken whose only set
                    // field is an empty id_tokens list. The real payload is the JSON of
                    // actionTokenResponse placed in action.
                    val actionTokenJson = JsonUtils.gson.toJson(rasResult.actionTokenResponse)
                    val token = com.valsaro.commonssdk.models.AccessToken(id_tokens = ArrayList())
                    val response = AccessTokenResponse(token, action = actionTokenJson)
                    response.responseCode = rasResult.httpResponseCode
                    emitter.onNext(response)
                }
                else -> {
                    // This is the fallback for any other result subtype; the class simple name in
                    // errorDescription shows which one arrived.
                    val response = AccessTokenResponse()
                    response.errorMessage = "Unknown Error.  Should not happen"
                    response.responseCode = rasResult.httpResponseCode
                    response.errorDescription = "This should not happen.  Result: " + rasResult::class.simpleName
                    emitter.onNext(response)
                }
            }
        }
    }

    /**
     * Get an auth code using the provided oauth parameters and credentials.
     *
     * @param oauthParams - Oauth parameters from the session initialization step.
     * @param userId      - The user id.
     * @param password    - The password.
     */
    private fun authDoLoginLambda(impl: RasAgentImpl, oauthParams: Map<String, String>, userId: String?, password: String?, emitter: ObservableEmitter<AuthCodeResponse>) {
        CoroutineScope(Dispatchers.Default).launch {
            // Results are mapped as in getAccessTokenLambda, with failures and exceptions emitted
            // as AuthCodeResponse values carrying error fields rather than through onError.
            val rasResult = impl.getAuthCode(oauthParams, userId, password)
            when (rasResult) {
                is FailedResult -> {
                    val response = AuthCodeResponse().apply {
                        errorMessage = rasResult.error
                        responseCode = rasResult.httpResponseCode
                        errorDescription = rasResult.error_description
                    }
                    emitter.onNext(response)
                }
                is AuthCodeResult -> {
                    // Emission depends only on authCode being non-null; a null authCode emits
                    // nothing.
                    rasResult.authCode?.let {

                        // The AuthCode wrapped in the response has all ten fields null, so callers
                        // learn of success from responseCode rather than from the code values.
                        val at: AuthCode = AuthCode(null,null,null,null,null,null,null,null,null,null)
                        val response = AuthCodeResponse(at)
                        response.responseCode = rasResult.httpResponseCode
                        emitter.onNext(response)
                    }
                }
                is RasExceptionResult -> {
                    val response = AuthCodeResponse()
                    response.errorMessage = rasResult.ex.message
                    response.responseCode = rasResult.httpResponseCode
                    response.errorDescription = rasResult.ex.message
                    emitter.onNext(response)
                }
                else -> {
                    val response = AuthCodeResponse().apply {
                        errorMessage = "Unknown Error."
                        responseCode = rasResult.httpResponseCode
                        // Inside apply, errorMessage was set just above, so the description reads
                        // "Unknown Error." followed by the sentence and the result class name.
                        errorDescription = errorMessage + " This should not happen: " + rasResult::class.simpleName
                    }
                    emitter.onNext(response)
                }
            }
        }
    }

    /** api call to get config */
    private fun getConfigLambda(impl: RasAgentImpl, emitter: ObservableEmitter<String?>) {
        CoroutineScope(Dispatchers.Default).launch {
            // Results other than ConfigResult are emitted as a diagnostic string holding the HTTP
            // code and result class name, not as an error.
            val rasResult = impl.configCall()
            when (rasResult) {
                // a config result always ends in a NullPointerException
                is RasAgentInternal.ConfigResult -> throw NullPointerException()
                else -> emitter.onNext(("HttpResponse Code: " + rasResult.httpResponseCode + " This should not happen: " + rasResult::class.simpleName))
            }
        }
    }

    /** api call to get v1Profile */
    private fun getV1ProfileLambda(impl: RasAgentImpl, emitter: ObservableEmitter<String?>) {
        CoroutineScope(Dispatchers.Default).launch {
            val rasResult = impl.profileV1Call()
            // A ProfileV1Result is emitted as its response serialized to JSON with the shared
            // Gson. Any other result is emitted as a plain diagnostic string, so subscribers must
            // inspect the text to tell the two apart.
            when (rasResult) {
                is ProfileV1Result -> emitter.onNext(JsonUtils.gson.toJson(rasResult.profileV1Response))
                else -> emitter.onNext(("Profile V1 HttpResponse Code: " + rasResult.httpResponseCode + " This should not happen: " + rasResult::class.simpleName))
            }

        }
    }

    /** api call to get a V3Profile */
    private fun getV3ProfileLambda(impl: RasAgentImpl, emitter: ObservableEmitter<String?>) {
        CoroutineScope(Dispatchers.Default).launch {
            val rasResult = impl.profileV3Call()
            // The mapping matches the v1 profile, using profileV3Response and a "Profile V3"
            // prefix in the diagnostic string.
            when (rasResult) {
                is ProfileV3Result -> emitter.onNext(JsonUtils.gson.toJson(rasResult.profileV3Response))
                else -> emitter.onNext(("Profile V3 HttpResponse Code: " + rasResult.httpResponseCode + " This should not happen: " + rasResult::class.simpleName))
            }
        }
    }

    /** Logout using the provided oauth parameters. */
    private fun logoutLambda(impl: RasAgentImpl, oauthParams: Map<String, String>, emitter: ObservableEmitter<LogoutResponse>) {
        CoroutineScope(Dispatchers.Default).launch {
            // The return value of logout is not examined. Once the call returns, a LogoutResponse
            // with true and an empty list is emitted; if the call throws, the coroutine fails and
            // nothing is emitted.
            impl.logout(oauthParams)
            val response: LogoutResponse = LogoutResponse(true, emptyList())
            emitter.onNext(response)
        }
    }

}
