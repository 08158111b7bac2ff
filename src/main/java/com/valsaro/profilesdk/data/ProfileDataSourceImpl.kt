/*
 * Sends a password-update POST to the endpoint configured for the current environment and records
 * a telemetry session about the call. updatePassword first resolves the URL and takes a start
 * time. It then has createUpdatePasswordRequest build a GeneralRequest with headers, camel-cased
 * OAuth params, the RSA public key and a proof-of-possession signature, sends it through the
 * injected NetworkCallable and parses the body with Gson. On success it reports through
 * reportApiSession. On any exception it records a crash session tagged update_profile and
 * rethrows, so callers still see the failure.
 */
package com.valsaro.profilesdk.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsaro.commonssdk.models.ApiResponse
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.models.RemApiDetails
import com.valsaro.commonssdk.models.ResponseData
import com.valsaro.commonssdk.models.Status
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.models.Error
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.OauthParamsTransformation
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.Backoff
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopAgent
import com.valsaro.popsigning.PopImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.profilesdk.changePassword.model.Security
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordResponse
import com.valsaro.remmodule.GenerateRemReport
import com.valsaro.remmodule.PrimaryAppParams
import okhttp3.Response
import org.json.JSONObject

internal class ProfileDataSourceImpl (
    private val environmentSdkAgent: EnvironmentSdkImpl,
    private val networkCallable: NetworkCallable<Any>,
    private val runTimeVariables: RunTimeVariables
) : ProfileDataSource {

    /**
     * Built with the configured pop token TTL and used only to produce the x-authorization
     * signature in createUpdatePasswordRequest.
     */
    private val popAgent: PopAgent = PopImpl(runTimeVariables.popTokenTTL)
    /**
     * Disabling HTML escaping keeps characters such as <, >, = and & literal, so the signed string
     * and the sent body carry them unescaped.
     */
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val networkTime = NetworkTime.getInstance()
    private val oauthParamsTransformation = OauthParamsTransformation

    companion object {
        /**
         * Volatile makes a write to instance visible across threads; this class itself never
         * assigns it.
         */
        @Volatile
        internal var instance: ProfileDataSource? = null
    }

    override suspend fun updatePassword(
        request: UpdatePasswordRequest,
        authToken: String
    ): UpdatePasswordResponse {
        // Taken before the request is built, so the reported span also covers signing and
        // serialization.
        val apiStartTime = networkTime.getSystemOrCachedTime()
        val env = runTimeVariables.environment
        // This lookup runs before the try, so if it throws, no crash session is recorded and the
        // exception propagates directly.
        val clientUrl = environmentSdkAgent.getEnvironmentConfig(env, "API_UPDATE_PASSWORD")
        try {
            val generalRequest = createUpdatePasswordRequest(request, clientUrl, authToken)
            // The call result is cast to an OkHttp Response; any other type throws
            // ClassCastException, which the catch below reports and rethrows.
            val response = networkCallable.applyHeaders(generalRequest.headers)
                .applyBackoff(Backoff(0, 0.0))
                .applyUrl(generalRequest.url)
                .applyRequestMethod("POST")
                .applyPayload(generalRequest.body)
                .call() as Response

            // A missing body throws the explicit exception. If Gson yields null, for example on an
            // empty body, the !! throws instead. Both cases go to the crash path.
            val updatePasswordResponse = response.body?.string()
                ?.let { gson.fromJson(it, UpdatePasswordResponse::class.java)!! } ?: throw UninitializedPropertyAccessException(
                    "lateinit property updatePasswordResponse has not been initialized"
                )
            // Reporting happens only after a successful parse and uses just the HTTP status code.
            // An exception escaping reportApiSession, such as its declared
            // TimeNotAvailableException, reaches the catch below and fails the whole call.
            reportApiSession(
                generalRequest,
                ApiResponse(null, Status(response.code)),
                apiStartTime
            )
            return updatePasswordResponse
        } catch (e: Exception) {
            // The crash session records the route, provider "pms" and the original start time. Its
            // end time is taken at the moment of failure.
            val sessionBuilder = SessionAction.Builder()
                .addExtraAction(
                    Pair("apiRoute", clientUrl),
                    Pair("apiProvider", "pms")
                )
                .addTimestamp(
                    "apiStartTime",
                    apiStartTime
                )
            GenerateRemReport.addCrashDetails(sessionBuilder, e, networkTime.getSystemOrCachedTime(), "update_profile")
            GenerateRemReport.recordSessionAction(
                AsdkContextProvider.getContext(), sessionBuilder.build(), "update_profile"
            )
            // Rethrowing keeps the original exception type for the caller after telemetry is
            // written.
            throw e
        }
    }

    /**
     * Only the end-time lookup runs outside the inner try. Every later failure is logged and
     * swallowed, leaving sessionAction null so nothing is recorded.
     */
    @Throws(CustomException.TimeNotAvailableException::class)
    private fun reportApiSession(
        generalRequest: GeneralRequest,
        apiResponse: ApiResponse,
        apiStartTime: Long
    ) {
        val remApiDetails : RemApiDetails = RemApiDetails(
            generalRequest, apiResponse, "pms",apiStartTime,networkTime.getSystemOrCachedTime(),
            "update_profile")

        // Stays null if building the session throws, which suppresses the record call at the end.
        var sessionAction: SessionAction? = null

        try {
            // Extracting values from the RemApiDetails object
            val apiResponse: ApiResponse = remApiDetails.apiResponse
            val generalRequest: GeneralRequest = remApiDetails.generalRequest
            val apiProvider: String = remApiDetails.apiProvider
            val startTime: Long = remApiDetails.apiStartTime
            val endTime: Long = remApiDetails.apiEndTime
            val flowName: String = remApiDetails.flowName

            val sessionBuilder: SessionAction.Builder = SessionAction.Builder()
                .addExtraAction(
                    Pair("apiRoute", generalRequest.url),
                    Pair("apiProvider", apiProvider),
                    Pair("apiHttpStatus", apiResponse.status.code.toString())
                )
                .addTimestamp(
                    "apiStartTime",
                    startTime
                )
                .addTimestamp(
                    "apiEndTime",
                    endTime
                )

            val errors = apiResponse.status.error
            val errorCode: String

            val defaultParams: PrimaryAppParams = GenerateRemReport.getReportParams(flowName)

            // A null or empty error list counts as success and clears every message field.
            // Otherwise only the first error is used.
            if(errors.isNullOrEmpty()){
                defaultParams.status = "success"
                defaultParams.systemMessage = null
                defaultParams.userMessage = null
                defaultParams.failureReason = null
            }else{
                val err: Error = errors[0]
                errorCode = err.code
                sessionBuilder.addExtraAction(Pair("apiErrorCode", errorCode))
                defaultParams.status = "failed"
                defaultParams.systemMessage = errorCode
                defaultParams.userMessage = err.description
                // The reason is built as the stripped URL plus " API returned: " plus the error
                // description.
                defaultParams.failureReason =
                    GenerateRemReport.stripHostFromUrl(generalRequest.url) + " API returned: " + err.description

                // A fresh default Gson serializes the whole ApiResponse into the apiResponseBody
                // entry.
                sessionBuilder.addExtraActionWithJsonInnerAction(
                    "apiResponseBody",
                    "responseBody",
                    JSONObject(Gson().toJson(apiResponse))
                )
                // The sent body is re-parsed so that a "password" key inside its "data" object can
                // be removed before logging. All other fields stay. A non-object body makes
                // JSONObject throw, which the catch at the end of this block handles.
                val finalRequest = JSONObject(generalRequest.body)
                val jsonObject : JSONObject? = finalRequest.optJSONObject("data")
                if (jsonObject != null) {
                    jsonObject.remove("password")
                }
                sessionBuilder.addExtraActionWithJsonInnerAction(
                    "apiRequest",
                    "requestBody",
                    finalRequest
                )
            }

            // When response data exists, its session number and user id are added under
            // apiResponseBody.
            val responseData: ResponseData? = apiResponse.data
            if (responseData != null) {
                sessionBuilder.addExtraActionWithInnerAction(
                    "apiResponseBody",
                    "sessionNumber",
                    responseData.sessionNumber
                )
                sessionBuilder.addExtraActionWithInnerAction(
                    "apiResponseBody",
                    "uuid",
                    responseData.userId
                )
            }

            sessionAction = sessionBuilder.build()

        } catch (e: Exception) {
            AsdkLog.e(e)
        }

        if (sessionAction != null) {
            GenerateRemReport.recordSessionAction(
                AsdkContextProvider.getContext(),
                sessionAction,
                "update_profile"
            )
        }
    }

    /**
     * This mutates the caller's request by overwriting oauthParams and security, so the same
     * object carries the transformed values afterwards.
     */
    private suspend fun createUpdatePasswordRequest(
        updatePasswordRequestConfig: UpdatePasswordRequest,
        clientUrl: String,
        authToken: String
    ): GeneralRequest {
        val headers = HashMap<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        // Maps the current run-time language through AppLocale for the accept-language header.
        headers["accept-language"] = AppLocale.getValue(RunTimeVariables.getInstance().language)
        headers["authorization"] = authToken
        // Converts snake_case OAuth keys to camelCase before serialization, so the payload and
        // signature use the camelCase keys.
        val transformedOauthParams = oauthParamsTransformation.snakeToCamelCaseKeyTransform(
            updatePasswordRequestConfig.oauthParams as Map<String, String>
        )
        updatePasswordRequestConfig.oauthParams = transformedOauthParams
        updatePasswordRequestConfig.security = Security(RsaKeyPairHelper.encodedRSAPublicKey)
        val payload = gson.toJson(updatePasswordRequestConfig)
        // The signature covers a copy in which every "/" becomes "\/", for example "a/b" signs as
        // "a\/b". The body actually sent is the unescaped payload.
        val updatedPayload = payload.replace("/", "\\/")
        val popSignature = popAgent.signRequest(updatedPayload, headers)
        // Added after signing, so the signature header is not part of the header map passed to
        // signRequest.
        headers["x-authorization"] = popSignature
        return GeneralRequest(clientUrl, headers, payload)
    }

}
