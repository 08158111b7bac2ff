/*
 * Requests a DAT from the DAS_NETWORK_AUTH endpoint of the current environment as a RemTask step,
 * posting device details and client fields as JSON. A 200 response is decoded, saved to
 * runTimeData.datPrefs and returned as Result.Success. Any other status becomes a
 * Result.ExceptionError carrying a ServiceException chosen by code. A null response or an empty
 * body yields a TMOErrorServerError. initRemAction runs before the request and updateRemAction
 * runs after it on each of these paths, so the REM report records the outcome.
 */
package app.callbacks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Response

class DasAuthRemTask(
    private val runTimeData: RunTimeData,
    private val json: Json
) : RemTask() {

    override suspend fun runTask(
        attributes: HashMap<String, Any>,
        previousResult: Result<*>?
    ): Result<*>? {
        // Assigned only on the empty-body and null-response paths; the 200 and error-status paths
        // return directly, so the final return only ever sees one of those two errors.
        lateinit var result: Result<*>

        val url = EnvironmentSdkImpl.getEnvironmentConfig(
            runTimeData.environment, "DAS_NETWORK_AUTH"
        )
        val deviceInfo = DeviceInfo(
            networkInformation = NetworkUtils.getNetworkType(),
            deviceId = DeviceUtils.getDeviceId(),
            publicKey = RsaKeyPairHelper.encodedRSAPublicKey,
            fcmToken = FCMTokenRepo.getFCMTokenForEnv(runTimeData.environment),
        )

        // Only clientId comes from runTimeData; the other values are the literal strings shown.
        val extraInfo = mapOf(
            "clientId" to runTimeData.clientId,
            "responseSelection" to "networkDat",
            "redirectUri" to "redirectUri",
            "responseType" to "responseType",
            "scope" to "scope"
        )
        val tokenManager = TokenManager(0)

        val baseTask = BaseTask(
            deviceInfo = deviceInfo,
            tokenManager = tokenManager,
            transId = runTimeData.transId,
            extra = extraInfo
        )

        // The same serialized text is sent as the payload and, parsed back into a Gson JsonObject,
        // handed to updateRemAction as the request body for the report.
        val jsonBody = json.encodeToString(baseTask)

        val jsonObject = NetworkCallable<Any?>()

        val body = JsonUtils.gson.fromJson(jsonBody, JsonObject::class.java)

        initRemAction(url, "nas")

        // The POST carries a JSON Accept header; call() is cast to Response?, so a null result
        // falls through to the run block below.
        val response = jsonObject.applyHeaders(
            mapOf(
                "Accept" to "application/json; charset=utf-8"
            )
        ).applyUrl(url).applyRequestMethod("POST")
            .applyPayload(jsonBody)
            .call() as Response?

        response?.let {
            // OkHttp's string() consumes the body, so it is read once here and the same text is
            // reused for reporting and decoding.
            val responseData = it.body?.string()
            if (responseData != null && responseData.isNotEmpty()) {

                updateRemAction(attributes, it.code, responseData, body)
                if (it.code == 200) {
                    val clientLtpDatResponse =
                        json.decodeFromString<DatResponse>(responseData).dat
                    runTimeData.datPrefs.saveDAT(clientLtpDatResponse)
                    return Result.Success(clientLtpDatResponse)
                } else {
                    // Error bodies are decoded as MeshAdapters for their errorMessage; a body that
                    // does not match makes decodeFromString throw out of runTask. For example, a
                    // 403 falls to the else branch as UnknownServiceException("403", message).
                    val mshResponse = json.decodeFromString<MeshAdapters>(responseData)
                    val code = when (it.code) {
                        401 -> ServiceException.AuthorizationException("401", mshResponse.errorMessage)
                        400 -> ServiceException.BadRequestException("400", mshResponse.errorMessage)
                        500 -> ServiceException.ServerErrorException("500", mshResponse.errorMessage)
                        else -> ServiceException.UnknownServiceException(
                            it.code.toString(),
                            mshResponse.errorMessage
                        )
                    }
                    return Result.ExceptionError(code)
                }
            } else {
                val code = CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    LogFormatter.concatTwo(" response body is null or empty for ", url)
                )
                val error = Result.ExceptionError(code)
                result = error
                // Status 0 is reported in place of it.code, with the exception message as the
                // response text.
                updateRemAction(attributes, 0, error.exception.message!!, body)
            }
        } ?: run {
            val code = CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                LogFormatter.concatTwo(" response is null for ", url)
            )
            val error = Result.ExceptionError(code)
            result = error
            updateRemAction(attributes, 0, error.exception.message!!, body)
        }
        return result
    }
}
