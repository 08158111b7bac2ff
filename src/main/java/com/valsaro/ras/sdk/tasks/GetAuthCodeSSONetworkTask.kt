/*
 * Requests an SSO authorization code by POSTing a JSON payload of device, app, oauth parameters
 * and the saved token's SSO session id, signed with an x-authorization header. runTask delegates
 * to runAuthCodeSSONetworkTask, which builds the body, gets headers from buildHeaders, sends the
 * call and reports the request and its outcome through the inherited REM action helpers. On HTTP
 * 200 the decoded response is stored in the shared parameters map under AUTH_CODE_SSO_RESPONSE and
 * the REM session details are updated. Null responses, empty bodies and non-200 statuses become
 * Result.ExceptionError. The parameters map must already hold an AccessToken under
 * SAVED_ACCESS_TOKEN.
 */
package com.valsaro.ras.sdk.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.OauthParamsTransformation
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.remreporting.SessionDetailsForRem
import auth.models.ASDKErrorResponse
import auth.models.App2
import auth.models.AuthCodeSSORequest
import auth.models.AuthCodeSSOSuccessResponse
import auth.models.Device2
import auth.models.IamUser
import auth.models.RasBaseTask
import auth.models.RasRunTimeData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Response
import org.json.JSONObject

class GetAuthCodeSSONetworkTask(
    runTimeData: RasRunTimeData,
    private val aSDKRequestConfig: ASDKRequestConfig, private val json: Json
) : RasBaseTask(NoResult(), runTimeData) {

    /**
     * Build headers for POP request.
     */
    private suspend fun buildHeaders(
        accessToken: AccessToken,
        requestJson: String
    ): HashMap<String, String> {
        // The signing call receives the headers set so far together with the body, so
        // x-authorization is added last and any header added after it is not passed to the signer.
        val headers = HashMap<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["Accept"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getValue(runTimeData.language)
        // Uses only the "id_token.direct" entry of the token's id tokens; if that key is absent,
        // Kotlin string interpolation yields the text "Bearer null".
        headers["authorization"] = "Bearer ${accessToken.getIdTokens()["id_token.direct"]}"
        // A null signature is sent as an empty header value rather than leaving the header out.
        headers["x-authorization"] = PopSigningImpl().signPostWithPopWithBase64(
            headers,
            requestJson
        ) ?: ""
        return headers
    }

    /**
     * Get authCode from SSO using oauth params and SSO session Id.
     */
    private suspend fun runAuthCodeSSONetworkTask(parameters: HashMap<String, Any>): Result<Any?> {

        // A non-empty runtime SSO code URL takes precedence; the environment config key is read
        // only when that value is empty.
        var url =
            RunTimeVariables.instance.ssoCodeUrl.ifEmpty {
                EnvironmentSdkImpl.getEnvironmentConfig(
                    runTimeData.environment, "API_SSO_AUTH_CODE"
                )
            }

        // Throws if the entry is missing or is not an AccessToken, so an earlier task must have
        // stored it.
        val accessToken = parameters["SAVED_ACCESS_TOKEN"] as AccessToken

        val device = Device2(DeviceUtils.getDeviceId(), NetworkUtils.getInstance().getNetworkType())
        // Falls back to a built-in version string when the runtime SDK version is empty.
        val app = App2(RunTimeVariables.instance.sdkVersion.ifEmpty { "1.0.58.2" }, channelId = runTimeData.clientId, channelFlow = aSDKRequestConfig.channelFlow)
        // Throws a NullPointerException when the saved token carries no SSO session id.
        val user = IamUser(accessToken.sso_session_id!!)
        val oauthMap = OauthParamsTransformation.snakeToCamelCaseKeyTransform(aSDKRequestConfig.oauthParams).toMutableMap()

        // Added after the key transformation, so it replaces any transId already present in the
        // oauth parameters.
        oauthMap["transId"] = runTimeData.transId
        val authCodeSSORequest =
            AuthCodeSSORequest(device, app, oauthMap, user)
        val requestJString =
            json.encodeToString(authCodeSSORequest)
        // The same re-serialized string is both signed in buildHeaders and sent as the payload, so
        // the signed content matches the bytes sent.
        val requestJson =
            JSONObject(requestJString).toString()
        val headers = buildHeaders(accessToken, requestJson)
        val callable = NetworkCallable<Any>()
        // This Gson copy of the request is used only as the request record passed to
        // updateRemAction.
        val jsonObject = JsonUtils.gson.fromJson(requestJson, JsonObject::class.java)
        initRemAction(url, "sso-code")
        val response = callable
            .applyHeaders(headers)
            .applyUrl(url)
            .applyRequestMethod("POST")
            .applyPayload(requestJson)
            .call()
        // A missing response is reported to REM with status 0 and the error message as the body.
        if (response == null) {
            val result = Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response is null for $url"
                )
            )
            updateRemAction(parameters, 0, result.exception.message!!, jsonObject)
            return result
        } else {
            // The body can be read only once, so the single string is reused for reporting and
            // decoding.
            val bodyStr = (response as Response).body?.string()
            if (bodyStr.isNullOrEmpty()) {
                val result = Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response body is null or empty for $url"
                    )
                )
                updateRemAction(parameters, 0, result.exception.message!!, jsonObject)
                return result
            }
            // Reported before the status check, so both successful and failed calls are recorded
            // with their real status code.
            updateRemAction(parameters, response.code, bodyStr, jsonObject)
            return if (response.code == 200) {
                val authCodeSSOResponse = json.decodeFromString<AuthCodeSSOSuccessResponse>(bodyStr)
                parameters["AUTH_CODE_SSO_RESPONSE"] = authCodeSSOResponse
                // The response's sessionNumber is used as the transaction id for the REM session
                // details.
                val transId = authCodeSSOResponse.sessionNumber
                val updateSessionDetails = SessionDetailsForRem(transId, authCodeSSOResponse.userId)
                updateSessionDetailsRemAction(updateSessionDetails)
                Result.Success(authCodeSSOResponse)
            } else {
                // Decoding failures are swallowed, so an unparseable error body yields a null
                // description rather than an exception.
                val authErrorBean = runCatching { json.decodeFromString<ASDKErrorResponse>(bodyStr) }.getOrNull()
                // The HTTP status is mapped to an error code; if that code has no matching
                // ExceptionCode, the generic server error is used.
                val errorCode = ExceptionCode.getNonLoginErrorCode(response.code)

                val exceptionCode = ExceptionCode.fromErrorCode(errorCode) ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
                Result.ExceptionError(
                    ExceptionHandler.getInstance().createServiceException(
                        exceptionCode,
                        authErrorBean?.errorDescription
                    )
                )

            }
        }
    }

    /**
     * currentResult is ignored; the outcome depends only on the parameters map and runtime data.
     */
    override suspend fun runTask(
        parameters: HashMap<String, Any>,
        currentResult: Result<*>?
    ): Result<*>? {
        return runAuthCodeSSONetworkTask(parameters)
    }
}
