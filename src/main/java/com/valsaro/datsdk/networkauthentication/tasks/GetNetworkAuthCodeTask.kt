/*
 * Sends the first network device-authentication request and turns its reply into a Result.
 * runNetworkAuthCodeTask builds the JSON body from several sources: carrier IMSI and IMEI, the
 * device id, the network type, config values and the encoded RSA public key. buildHeaders signs
 * the headers together with that exact payload. The request is posted through NetworkCallable,
 * with initRemAction called before the call and updateRemAction called on every path after it. On
 * success, authorization_code and the transaction id are written into the shared runTimeVars map,
 * where GetNetworkTokenTask reads them next.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.elementToString
import com.valsaro.datsdk.networkauthentication.model.App
import com.valsaro.datsdk.networkauthentication.model.Device
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateErrorResponseV1
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateRequestV1
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateSuccessResponseV1
import com.valsaro.environmentsdk.Environment
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigning
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import app.callbacks.CarrierPrivilegeChecker
import app.callbacks.NetworkAuthRunTimeData
import okhttp3.Response

class GetNetworkAuthCodeTask(@JvmField val runTimeData: NetworkAuthRunTimeData) : RemTask() {
  companion object {
    /**
     * Reported as the status code when there is no HTTP response or no body to take a real code
     * from.
     */
    const val DEFAULT_VALUE = 0
  }

  /**
   * The signature covers the four headers set above it, so x-authorization has to be added last.
   * If signing returns null, the header is still sent, as an empty string.
   */
  suspend fun buildHeaders(dat: String, payload: String): Map<String, String> {
    val headers = HashMap<String, String>()
    headers["content-type"] = "application/json; charset=utf-8"
    headers["Accept"] = "application/json; charset=utf-8"
    headers["accept-language"] = AppLocale.getValue(runTimeData.language)
    headers["X-DAT"] = dat

    val popSigning : PopSigning = PopSigningImpl()
    val popHeader = popSigning.signPostWithPopWithBase64(headers, payload)
    headers["x-authorization"] = popHeader ?: ""

    return headers
  }

  suspend fun runNetworkAuthCodeTask(
    runTimeVars: HashMap<String, Any>
  ): Result<Any> {
    // The _T_LIFE config key is used only when both conditions hold. For example, environment
    // "PROD" with any other client id falls back to API_NETWORK_DEVICE_AUTH.
    val tMobileDomain = if (runTimeData.environment == Environment.PROD.name &&
      runTimeData.config.clientId == "TWorldNetAuth") {
      "API_NETWORK_DEVICE_AUTH_T_LIFE"
    } else {
      "API_NETWORK_DEVICE_AUTH"
    }
    val apiNetworkDeviceAuthUrl =
      EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, tMobileDomain)
    // The carrier lookup may return null; IMSI and IMEI then go into the request as empty strings
    // rather than failing.
    val carrierInfo = CarrierPrivilegeChecker(RunTimeVariables.getInstance().allowedCarriers)
      .findCarrierTokenInfo()

    val imsi: String = carrierInfo?.imsi ?: ""
    val imei: String = carrierInfo?.imei ?: ""

    val panOrAndroid = DeviceUtils.getDeviceId()
    // A null network type is sent as an empty string.
    val connectionType: String? = NetworkUtils.getInstance().getNetworkType()
    val device = Device(
      device_id = panOrAndroid,
      network = connectionType.orEmpty(),
      imsi = imsi,
      imei = imei
    )

    val eSimId = runTimeData.config.fcmId
    val encodedPublicKey = RsaKeyPairHelper.encodedRSAPublicKey
    val language = AppLocale.getValue(runTimeData.language)
    val app =
      App(
        push_token = eSimId,
        cnf = encodedPublicKey,
        lang = language
      )

    val oauthParams = runTimeData.config.oauthParams

    val request = NDASAuthenticateRequestV1(device = device, app = app, oauth_params = oauthParams)

    val gson = JsonUtils.getGson()
    // The request is serialised once, and the same payload string is both signed and posted, so
    // the signature matches the body byte for byte.
    val jsonObjectRequest = gson.toJsonTree(request) as JsonObject

    // Precondition: runTimeVars must already hold "aka_dat_string" as a String, otherwise this
    // cast throws before any request is made.
    val dat = runTimeVars["aka_dat_string"] as String
    val payload = elementToString(jsonObjectRequest)
    val headers = buildHeaders(dat, payload)

    val call = NetworkCallable<Any>()
    // Opens the "das" report entry that each return path below completes through updateRemAction.
    initRemAction(apiNetworkDeviceAuthUrl, "das")
    // A null result from call() is treated as no response at all.
    val response: Response? = call.applyHeaders(headers).applyUrl(apiNetworkDeviceAuthUrl)
      .applyRequestMethod("POST").applyPayload(payload).call() as Response?
    if (response == null) {
      val exception = CustomException.TMOErrorServerError(
        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
        " response is null for $apiNetworkDeviceAuthUrl"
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

    // OkHttp's body can be read only once, so the string is kept and reused for reporting and
    // parsing.
    val payloadResponse = response.body?.string()

    if (payloadResponse.isNullOrEmpty()) {
      val exception = CustomException.TMOErrorServerError(
        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
        " response body is null or empty for $apiNetworkDeviceAuthUrl"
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

    // Logs the real HTTP status and raw body before parsing, for error responses as well as
    // successful ones.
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
          .fromJson(payloadResponse, NDASAuthenticateSuccessResponseV1::class.java)
      // These two keys, including the literal "sys_txn_id -> transaction_code", must match what
      // GetNetworkTokenTask casts back to String.
      runTimeVars["authorization_code"] =
        networkTokenRes.authorization_code
      runTimeVars["sys_txn_id -> transaction_code"] =
        networkTokenRes.sys_txn_id
      result = Result.Success<Any>(networkTokenRes)
    } else {
      val networkAuthErrorResponse =
        JsonUtils.getGson()
          .fromJson(payloadResponse, NDASAuthenticateErrorResponseV1::class.java)
      // A 404 whose sys_error_code contains that text in any case maps to
      // NETWORK_AUTH_NO_PROFILE_FOUND, and a null sys_error_code counts as empty. Otherwise the
      // status is looked up as text, e.g. 500 becomes fromErrorCode("500"), falling back to
      // TMO_ERROR_SERVER_ERROR when nothing matches.
      val serviceExceptionCode = if(response.code == 404 && networkAuthErrorResponse.sys_error_code.orEmpty().contains("msisdn_userinfo_tmoid_not_found", ignoreCase = true)){
        ExceptionCode.NETWORK_AUTH_NO_PROFILE_FOUND
      } else {
        ExceptionCode.fromErrorCode("${response.code}") ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
      }
      val serviceException =
        ExceptionHandler.getInstance().createServiceException(
          code = serviceExceptionCode,
          msg = if(networkAuthErrorResponse.error_description.isNullOrEmpty()) networkAuthErrorResponse.sys_error_detail else networkAuthErrorResponse.error_description
        )
      result = Result.ExceptionError(serviceException)
    }
    return result
  }

  /**
   * lastResult is ignored; the shared map is the only input passed on.
   */
  override suspend fun runTask(
    runTimeData: HashMap<String, Any>,
    lastResult: Result<*>?
  ): Result<Any> {
    return runNetworkAuthCodeTask(
      runTimeVars = runTimeData
    )
  }
}
