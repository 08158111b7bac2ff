/*
 * Turns the JSON that a web login returns into a token request and reports the outcome to a
 * ResponseListener. createAccessTokenObservable wraps saveSessionAndRequestAccessToken, which
 * unescapes the JSON and records the SSO session id, ac_id and user input through extractValue,
 * saveSsoSessionId and saveUserInput. It then requests a token through AgentObservableInterface or
 * through the AccessTokenRequest chain, depending on a runtime flag, and completes the emitter
 * after notifying the listener. fetchAccessToken parses an already returned token response
 * instead, and parseQueryParams decodes URL queries.
 */
package com.valsaro.ras.web

import android.content.Context
import android.text.TextUtils
import android.webkit.WebViewClient
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.Response
import com.valsaro.datsdk.internal.InternalRequestAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.AccessTokenRequest
import com.valsaro.ras.AccessTokenSprintUserGuardDuplicate
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.sdk.AgentObservableInterface
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.ras.utils.Utility
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remreporting.FlowTypes
import com.valsaro.commonssdk.sessionaction.SessionAction
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject
import auth.models.AccessTokenErrorHandler
import auth.models.AccessTokenRequestFunction

open class ASDKWebViewClient(
    private val context: Context,
    private val datToken: String,
    private val oauthParams: MutableMap<String,String>
):
    WebViewClient() {

    /**
     * This is the same singleton RasPrefs hands out everywhere, so session values written here are
     * what other RasPrefs readers see.
     */
    private val prefs = RasPrefs.getSharedInstance()

    /**
     * Saves the session details from the response and requests the access token;
     * completes once the listener has been notified
     */
    fun createAccessTokenObservable(
        jsonString: String,
        responseListener: ResponseListener,
        flow: String? = null
    ): Observable<Unit> {
        // Nothing runs until the Observable is subscribed, and each subscription repeats the whole
        // save-and-request sequence.
        return Observable.create {
            saveSessionAndRequestAccessToken(
                jsonString,
                responseListener,
                flow,
                it
            )
        }
    }

    @Throws(ASDKException::class)
    private fun saveSessionAndRequestAccessToken(
        accessTokenResponseStr: String,
        responseListener: ResponseListener,
        flow: String? = null,
        requestObserver: ObservableEmitter<Unit>
    ) {
        // Works on a copy so the ac_id and linelinkoption entries added below never change
        // oauthParams between calls.
        val params: MutableMap<String, String> = oauthParams.toMutableMap()
        // The flow type is chosen before linelinkoption is overwritten with "skip" below. So
        // oauthParams containing linelinkoption give LINK_LINE_FLOW even though the request itself
        // carries linelinkoption=skip.
        val tokenFlowType =
            if (params.containsKey("linelinkoption")) {
                FlowTypes.LINK_LINE_FLOW
            } else {
                FlowTypes.ACCESS_TOKEN_FLOW
            }

        try {
            // Strips backslashes and the quotes around embedded objects and arrays, so
            // "user_input":"{\"email\":\"a@b\"}" becomes "user_input":{"email":"a@b"}. This lets
            // the plain string searches below find the fields.
            val sanitizedResponse = accessTokenResponseStr
                .replace("\\", "")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\"[", "[")
                .replace("]\"", "]")

            RunTimeVariables.getInstance().webSession = true
            // Throws when sso_session_id is missing or empty, which lands in the catch below and
            // stops before any token request is made.
            saveSsoSessionId(sanitizedResponse)
            // A missing ac_id leaves params without that key, but null is still stored in
            // RunTimeVariables.acId, replacing any earlier value.
            val ac_id = extractValue("\"ac_id\":\"", sanitizedResponse)
            ac_id?.let { params["ac_id"] = it }
            RunTimeVariables.getInstance().acId = ac_id

            saveUserInput(sanitizedResponse)
            // Set after the flow type was chosen; resolveFlowType in ASDKWebViewModel maps "skip"
            // to access_token.
            params["linelinkoption"] = "skip"

        } catch (e: Exception) {
            // Any failure while saving reports onError, completes the emitter and returns, so no
            // token request is made.
            AsdkLog.e(e)
            responseListener.onError(e)
            requestObserver.onComplete()
            return
        }

        val rasAgent = RasAgentImpl.getInstance()
        val requestParams = params.toMap()
        val accessTokenRequest: Observable<AccessTokenResponse> =
            if (RunTimeVariables.getInstance().useRasRefactoredCode.get()) {
                // The branch is picked by the useRasRefactoredCode flag as read at this call. Both
                // branches yield an Observable of AccessTokenResponse, which is handled the same
                // way below.
                AgentObservableInterface.getAccessToken(requestParams, null, null, tokenFlowType)
            } else {
                // Builds the token request through the agent's own requester
                val tokenRequester = rasAgent.helper
                GenerateRemReport.reports
                val remFlowType = tokenFlowType.flowType
                Observable.create(
                    AccessTokenRequest(tokenRequester, context, requestParams, datToken, null, null)
                )
                    .flatMap(AccessTokenRequestFunction(tokenRequester, remFlowType, null, datToken, context))
                    .doOnError(AccessTokenErrorHandler(tokenRequester, context, remFlowType))
                    .doOnNext(AccessTokenSprintUserGuardDuplicate(rasAgent))
            }
        // Results are delivered on the Android main thread, so the listener callbacks run there.
        val requestSub = accessTokenRequest.observeOn(AndroidSchedulers.mainThread())
        // A response code other than 200 or defaultCode (0) is reported as TMO_ERROR_SERVER_DOWN.
        // For example, 500 goes to onError, while 0 is treated as success.
        requestSub.subscribe(
            { accessTokenResponse ->
                if (accessTokenResponse.responseCode != 200 &&
                    accessTokenResponse.responseCode != defaultCode
                ) {
                    responseListener.onError(
                        ExceptionHandler.getOrCreateInstance()
                            .createCustomException(
                                ExceptionCode.TMO_ERROR_SERVER_DOWN,
                                ExceptionCode.TMO_ERROR_SERVER_DOWN.errorDescription
                            )
                    )
                } else {
                    // checkPushValues is called only when a flow was passed and the token has an
                    // "id_token.direct" entry. It gets that id token and the flow before onSuccess
                    // fires.
                    flow?.let {
                        val accessToken = accessTokenResponse.accessToken
                        val environment = Environment.valueOf(RunTimeVariables.getInstance().environment)
                        if (accessToken != null) {
                            accessToken.idTokens["id_token.direct"]?.let { idToken ->
                                InternalRequestAgent(RunTimeVariables.getInstance().clientId, environment)
                                    .checkPushValues(idToken, it)
                            }
                        }
                    }
                    responseListener.onSuccess(Response(accessTokenResponse))
                }
                // Completes after every emitted response, whether it succeeded or not.
                requestObserver.onComplete()
            },
            {
                // Only Exception failures reach the listener and complete the emitter; any other
                // Throwable is only logged.
                if (it is Exception) {
                    responseListener.onError(it)
                    requestObserver.onComplete()
                }
                AsdkLog.e(it)
            }
        )
    }

    /**
     * saves data from the json response to the preferences
     *
     * @param jsonStr
     * @throws ASDKException
     */
    @Throws(ASDKException::class)
    private fun saveSsoSessionId(jsonStr: String) {
        // sso_session_id is read as the quoted text after the key, so a non-string or absent value
        // yields null and triggers the exception below.
        val sessionId = extractValue("\"sso_session_id\":\"", jsonStr)
        if (TextUtils.isEmpty(sessionId)) {
            AsdkLog.e("sso_session_id not found in response")
            throw ExceptionHandler.getOrCreateInstance().createSystemException(
                ExceptionCode.PARSE,
                "sso_session_id not found in response $jsonStr"
            )
        } else {
            RunTimeVariables.getInstance().let {
                // A not-me user's session id goes only to RunTimeVariables.notMeSessionId and
                // leaves the stored SESSION_ID unchanged.
                if (it.isNotMeUser) {
                    it.notMeSessionId = sessionId
                } else {
                    sessionId?.also {
                        prefs.writeString(RasPrefs.SESSION_ID, it)
                    }

                }
            }
        }
        AsdkLog.d("sessionId saved")
    }

    /**
     * saves data from the json response to the preferences
     *
     * @param jsonStr
     * @throws ASDKException
     */
    @Throws(ASDKException::class, JSONException::class)
    private fun saveUserInput(jsonStr: String?) {
        var userInput: String? = null
        val start = "\"user_input\":"
        // The !! throws on null input; the only caller passes the sanitized response.
        val index = jsonStr!!.indexOf(start)
        if (index != -1) {
            val startIndex = index + start.length
            // Cuts at the first closing brace after the key, so user_input must be a flat object.
            // {"email":"a@b"} is taken whole, but a nested object is cut at its inner brace.
            val endIndex = jsonStr.indexOf("}", startIndex)
            if (endIndex != -1) {
                userInput = jsonStr.substring(startIndex, endIndex + 1)
            }
        }
        if (userInput != null) {
            var email = extractValue("\"email\":\"", userInput)
            var msisdn = extractValue("\"msisdn\":\"", userInput)
            // Holds only the email and msisdn that were found, so a user_input with neither still
            // saves "{}" through Utility.saveUserFromInput.
            val jsonObject = JSONObject()
            if (email != null) {
                jsonObject.put("email", email)
            }
            if (msisdn != null) {
                jsonObject.put("msisdn", msisdn)
            }
            Utility.saveUserFromInput(jsonObject.toString(), prefs)
            AsdkLog.d("userInput = %s saved", jsonObject.toString())
        }
    }

    fun fetchAccessToken(
        clientId: String,
        jsonString: String,
        sessionActions: ArrayList<SessionAction>,
        responseListener: ResponseListener
    ) {
        try {
            // Parses the given response directly with no token request. Any exception from parsing
            // goes to onError instead of propagating.
            val tokenResponse = Utility.parseAccessTokenResponse(
                jsonString,
                clientId,
                -1,
                sessionActions,
                prefs,
                datToken
            )
            responseListener.onSuccess(Response(tokenResponse))
        } catch (e: Exception) {
            AsdkLog.e(e)
            responseListener.onError(e)
        }
    }


    companion object {

        /**
         * Default value for access token success but the code is missing
         */
        private const val defaultCode = 0

        /**
         * Returns the text between start and the next double quote. For example, start "ac_id":"
         * on {"ac_id":"X1","b":2} gives X1. It returns null when start is absent or no closing
         * quote follows, and an empty string when the quote comes at once.
         */
        private fun extractValue(start: String, source: String): String? {
            val startIndex = source.indexOf(start)
            if (startIndex == -1) return null
            val valueStart = startIndex + start.length
            val valueEnd = source.indexOf('"', valueStart)
            if (valueEnd == -1) return null
            return source.substring(valueStart, valueEnd)
        }

        /**
         * Decodes each &-separated pair of the query as UTF-8 into an insertion-ordered map. A
         * null query gives an empty map, and a repeated key keeps its first position but takes its
         * last value.
         */
        @JvmStatic
        @JvmName("parseQueryParams")
        @Throws(UnsupportedEncodingException::class)
        internal fun parseQueryParams(url: URL): LinkedHashMap<String, String> {
            val query_pairs: LinkedHashMap<String, String> =
                LinkedHashMap()
            val query = url.query
            if (query != null) {
                val pairs = query.split("&".toRegex()).toTypedArray()
                for (pair in pairs) {
                    // A pair with no "=" becomes a key with an empty value, so "flag" maps flag to
                    // "". An empty pair, as in "a=1&&b=2", maps "" to "".
                    val s = if (pair.contains("=")) pair else "$pair="
                    val idx = s.indexOf("=")
                    var key: String = ""
                    try {
                        key = URLDecoder.decode(s.substring(0, idx), "UTF-8")
                    } catch (iae: IllegalArgumentException) {
                        val encodedKey = s.substring(0, idx)
                        key = URLDecoder.decode(
                            encodedKey.substring(0, encodedKey.lastIndexOf("%")),
                            "UTF-8"
                        )
                    }

                    var value: String = ""
                    try {
                        value = URLDecoder.decode(s.substring(idx + 1), "UTF-8")
                    } catch (iae: IllegalArgumentException) {
                        val encodedValue = s.substring(idx + 1)
                        value = URLDecoder.decode(
                            encodedValue.substring(0, encodedValue.lastIndexOf("%")),
                            "UTF-8"
                        )
                    }
                    // Every value, whether decoded directly or on retry, passes through
                    // JsonUtils.encodeEmailField before it is stored.
                    value = JsonUtils.encodeEmailField(value)
                    query_pairs[key] = value

                }
            }
            return query_pairs
        }


    }

    /**
     * Declares callbacks for page progress and for a failed load with its error code, description
     * and URL.
     */
    interface ActivityInterface {
        fun onProgressChanged(progress: Int)

        fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)
    }

}
