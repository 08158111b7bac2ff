/*
 * Exchanges the authorization code from GetNetworkAuthCodeTask for an access token.
 * runNetworkTokenTask reads "aka_dat_string", "authorization_code" and "sys_txn_id ->
 * transaction_code" from runTimeVars, so it must run after that task has succeeded or the casts
 * throw. Those values are merged into a copy of the config's oauthParams and signed by
 * buildHeaders. The request is posted and reported under "ras", and on success the reply is mapped
 * into NetworkAuthToken.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.elementToString
import com.valsaro.datsdk.networkauthentication.model.ErrorResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.datsdk.networkauthentication.model.NetworkToken
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigning
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.remreporting.RemTask
import app.callbacks.NetworkAuthRunTimeData
import okhttp3.Response

class GetNetworkTokenTask(@JvmField val runTimeData: NetworkAuthRunTimeData) : RemTask() {
  companion object {
    /**
     * Reported as the status code when no HTTP response or body is available.
     */
    const val DEFAULT_VALUE = 0
  }

  /**
   * The value passed in goes into the "authorization" header here, not X-DAT as in the auth-code
   * task.
   */
  suspend fun buildHeaders(token: String, payload: String): Map<String, String> {
    val headers = HashMap<String, String>()
    headers["content-type"] = "application/json; charset=utf-8"
    headers["Accept"] = "application/json; charset=utf-8"
    headers["accept-language"] = AppLocale.getValue(runTimeData.language)
    headers["authorization"] = token

    val popSigning : PopSigning = PopSigningImpl()
    // The signed payload uses escaped slashes
    val payloadM = payload.replace("/", "\\/")
    // Only the signing input is escaped; the body actually posted keeps plain slashes. For
    // example, "a/b" is signed as "a\/b" but sent as "a/b".
    val popHeader = popSigning.signPostWithPopWithBase64(headers, payloadM)
    headers["x-authorization"] = popHeader ?: ""

    return headers
  }

  suspend fun runNetworkTokenTask(
    runTimeVars: HashMap<String, Any>
  ): Result<Any> {
    val apiNetworkAccessTokenUrl =
      EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_NETWORK_TOKEN")

    val dat = runTimeVars["aka_dat_string"] as String

    // toMutableMap works on a copy, so the config's map is left unchanged. The code and
    // transaction id overwrite any entries with the same names.
    val requestBody = runTimeData.config.oauthParams.toMutableMap()
    requestBody["authorizationCode"] = runTimeVars["authorization_code"] as String
    requestBody["trans_id"] = runTimeVars["sys_txn_id -> transaction_code"] as String
    // "loa1" is used only when the config supplies no acr_values; a configured value is kept.
    if (!requestBody.containsKey("acr_values"))
      requestBody["acr_values"] = "loa1"
    val request: MutableMap<String, String> = requestBody
    val gson = JsonUtils.getGson()
    // The flat String map becomes a flat JSON object; the same string is signed and posted.
    val jsonObjectRequest = gson.toJsonTree(request) as JsonObject
    val payload = elementToString(jsonObjectRequest)
    val headers = buildHeaders(dat, payload)

    val call = NetworkCallable<Any>()
    initRemAction(apiNetworkAccessTokenUrl, "ras")
    val response: Response? = call.applyHeaders(headers).applyUrl(apiNetworkAccessTokenUrl)
      .applyRequestMethod("POST").applyPayload(payload).call() as Response?

    if (response == null) {
      val exception = CustomException.TMOErrorServerError(
        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
        " response is null for $apiNetworkAccessTokenUrl"
      )
      val result = Result.ExceptionError(exception)
      updateRemAction(
        opData = runTimeVars,
        code = DEFAULT_VALUE,
        response = exception.message!!,
        request = jsonObjectRequest
      )
      return result
    }
    val payloadResponse = response.body?.string()

    if (payloadResponse.isNullOrEmpty()) {
      val exception = CustomException.TMOErrorServerError(
        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
        " response body is null or empty for $apiNetworkAccessTokenUrl"
      )
      val result = Result.ExceptionError(exception)
      updateRemAction(
        opData = runTimeVars,
        code = DEFAULT_VALUE,
        response = exception.message!!,
        request = jsonObjectRequest
      )
      return result
    }

    // The real status and raw body are recorded before parsing, whether the call succeeded or not.
    updateRemAction(
      opData = runTimeVars,
      code = response.code,
      response = payloadResponse,
      request = jsonObjectRequest
    )

    lateinit var result: Result<Any>
    if (response.isSuccessful) {
      val networkTokenRes =
        JsonUtils.getGson()
          .fromJson(payloadResponse, NetworkToken::class.java)
      // The success result carries this copy of six fields, not the parsed NetworkToken itself.
      val networkAccessToken = NetworkAuthToken(
        networkTokenRes.access_token,
        networkTokenRes.access_token_type,
        networkTokenRes.access_token_ttl,
        networkTokenRes.user_id,
        networkTokenRes.tmobileid,
        networkTokenRes.id_tokens
      )

      result = Result.Success<Any>(networkAccessToken)
    } else {
      val networkAuthErrorResponse =
        JsonUtils.getGson()
          .fromJson(payloadResponse, ErrorResponse::class.java)
      // There is no special case here, unlike the auth-code task: the status text is looked up,
      // e.g. "401", with TMO_ERROR_SERVER_ERROR as the fallback.
      val serviceExceptionCode = ExceptionCode.fromErrorCode("${response.code}")
        ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
      // The message comes only from error_description, with no fallback field.
      val serviceException =
        ExceptionHandler.getInstance().createServiceException(
          code = serviceExceptionCode,
          msg = networkAuthErrorResponse.error_description
        )

      result = Result.ExceptionError(serviceException)
    }
    return result
  }

  /**
   * Delegates with the shared map; lastResult is not used.
   */
  override suspend fun runTask(
    runTimeData: HashMap<String, Any>,
    lastResult: Result<*>?
  ): Result<Any> {
    return runNetworkTokenTask(
      runTimeVars = runTimeData
    )
  }
}
