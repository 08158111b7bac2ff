/*
 * Performs the network-authentication POST to the URL configured as "DAS_NETWORK_AUTH". It reads
 * the DAT and the carrier token info that earlier tasks left in the session cache, then builds a
 * JSON request from device, network and OAuth details. The request is signed and sent, and the
 * reply is mapped to a Result. A 200 body is decoded into a NetworkAuthToken, other status codes
 * become service exceptions, and a null response or empty body becomes a server-error exception.
 * Each returned outcome is first reported through updateRemAction, after initRemAction has opened
 * the action.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.OauthParamsTransformation
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import app.callbacks.NetworkAuthRunTimeData
import app.callbacks.AppNetAuth
import app.callbacks.DeviceRequestInfo
import app.callbacks.ErrorNetworkAuth
import app.callbacks.NetworkAuthRequest
import app.callbacks.NetworkAuthResponse2
import app.callbacks.NetworkDetails2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Response
import org.json.JSONObject

class GetDasNetworkAuth(private val runTimeData: NetworkAuthRunTimeData, private val json: Json) :
    RemTask() {

    /**
     * Adds the JSON content headers, the language header and the authorization header first. Only
     * then does it add "x-authorization", which PopSigningImpl computes over the headers collected
     * so far plus the payload, so this step must stay last. A null signature leaves that header as
     * an empty string.
     */
    private suspend fun buildHeaders(
        authorization: String,
        payload: String
    ): Map<String, String> {
        val headers = hashMapOf<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["Accept"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getValue(runTimeData.language)
        headers["authorization"] = authorization
        val popSigning = PopSigningImpl()
        headers["x-authorization"] = popSigning.signPostWithPopWithBase64(headers, payload) ?: ""
        return headers
    }


    private suspend fun runDasNetworkAuthTask(
        sessionCache: HashMap<String, Any>
    ): Result<*> {

        val url =
            EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "DAS_NETWORK_AUTH")
        // Both casts throw if the key is missing or holds another type. So a task that stores
        // "dat_string" (GetDatTask does) and one that stores CARRIER_TOKEN_INFO must run before
        // this one.
        val datString = sessionCache.get("dat_string") as String
        val carrierTokenInfo = sessionCache["CARRIER_TOKEN_INFO"] as CarrierTokenInfo

        val deviceInfo = DeviceRequestInfo(
            deviceName = DeviceUtils.getDeviceId(),
            imei = carrierTokenInfo.imei,
            imsi = carrierTokenInfo.imsi,
            publicKey = RsaKeyPairHelper.encodedRSAPublicKey,
            platform = NetworkUtils.getNetworkType(),
            fcmId = runTimeData.config.fcmId
        )

        val carrierTokenInfoRequest = NetworkDetails2(
            msisdn = carrierTokenInfo.msisdn,
            carrierToken = carrierTokenInfo.carrierToken
        )
        val appNetAuth = AppNetAuth()
        val transId = runTimeData.transId
        // OAuth param keys are converted from snake_case to camelCase and deviceType is forced to
        // "mobile". transId is removed from the map because the request already carries it as its
        // own top-level field.
        val oauthParams = OauthParamsTransformation.snakeToCamelCaseKeyTransform(runTimeData.config.oauthParams)
            .toMutableMap()
        oauthParams["deviceType"] = "mobile"
        oauthParams.remove("transId")

        val networkAuthRequest = NetworkAuthRequest(
            device = deviceInfo,
            app = appNetAuth,
            networkDetails = carrierTokenInfoRequest,
            transId = transId,
            oauthParams = oauthParams
        )
        // The request is encoded with kotlinx and then re-emitted through org.json. This exact
        // string is both signed and sent as the body, so the two must stay identical.
        val networkAuthRequestString = JSONObject(json.encodeToString(networkAuthRequest)).toString()
        val headers = buildHeaders(
            authorization = datString,
            payload = networkAuthRequestString
        )

        val networkCallable = NetworkCallable<Response>()

        // This Gson copy of the request is used only by the updateRemAction reporting calls below.
        val jsonObject : JsonObject = JsonUtils.getGson().fromJson(networkAuthRequestString,  JsonObject::class.java)
        initRemAction(url,"nas")

        // A null response skips the let block and is handled by the run block at the end.
        val response = networkCallable.applyHeaders(headers).applyUrl(url)
            .applyRequestMethod("POST").applyPayload(networkAuthRequestString).call() as Response?
        response?.let {
            // The body can be consumed only once, so this string is reused for reporting and for
            // decoding.
            val responseString = it.body?.string()

            if (responseString != null && responseString.isNotEmpty()) {

                updateRemAction(sessionCache,it.code,responseString,jsonObject)

                if (response.code==200)
                {
                    val responseWhenSuccess = json.decodeFromString<NetworkAuthResponse2>(responseString)
                    val tokenResponse = NetworkAuthToken(
                        token = responseWhenSuccess.accessToken.token,
                        tokenType = responseWhenSuccess.accessToken.tokenType.name,
                        tokenTtl = responseWhenSuccess.accessToken.expiry.toString(),
                        userId = responseWhenSuccess.userId,
                        tmobileId = responseWhenSuccess.tmobileid,
                        idTokens = responseWhenSuccess.idTokens
                    )
                    return Result.Success(tokenResponse)
                }else{
                    val errorResponse = json.decodeFromString<ErrorNetworkAuth>(responseString)
                    // If fromErrorCode returns null for the status text, for example "503",
                    // TMO_ERROR_SERVER_ERROR is used instead. The errorDescription from the body
                    // becomes the exception message.
                    val exceptionCode = ExceptionCode.fromErrorCode(response.code.toString()) ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
                    val exception = ExceptionHandler.getInstance().createServiceException(
                        exceptionCode,
                        errorResponse.errorDescription
                    )
                    return Result.ExceptionError(exception)
                }
            }
            else {
                val exception = CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response body is null or empty for $url"
                )
                // Status 0 is reported here because no usable body came back; the same applies
                // when there is no response at all.
                updateRemAction(sessionCache,0,exception.message!!,jsonObject)

                return Result.ExceptionError(exception)
            }
        } ?: run {
            val exception = CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                " response is null for $url"
            )
            updateRemAction(sessionCache,0,exception.message!!,jsonObject)
          return  Result.ExceptionError(exception)
         }

    }

    /**
     * The input argument is ignored; everything the task needs comes from runTimeData and the
     * session cache.
     */
    override suspend fun runTask(hashMap: HashMap<String, Any>, input: Result<*>?): Result<*> {
       return  runDasNetworkAuthTask(hashMap)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
