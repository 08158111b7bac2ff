/*
 * Requests an AKA DAT for the carrier token info passed in opData and stores the result.
 * requestAkaDat builds a JSON body from that token info, the environment's FCM token and the
 * device RSA public key, then POSTs it to a V4 or V3 endpoint chosen by the MULTI_CARRIER_TOKEN
 * config service. Each outcome is also reported through the RemTask action. A success saves the
 * Device_Details element as the DAT together with the public key, while an HTTP error clears the
 * stored carrier tokens. runTask only delegates, so opData must hold CARRIER_TOKEN_INFO as a
 * CarrierTokenInfo, or building the request fails on the cast.
 */
package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.elementToString
import com.valsaro.datsdk.dat.model.DatRequest
import com.valsaro.datsdk.dat.model.DeviceAttributes
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import app.callbacks.RunTimeData
import okhttp3.Response

/**
 * This task requests an AKA DAT from the DAT token server
 * and stores it together with the device public key if the request is successful
 */
internal class GetAKADatTask(val runTimeData: RunTimeData) : RemTask() {

    /**
     * This method requests the AKA DAT token
     * @param opData holds the carrier token info of the request
     * @return [Result] with the DAT string
     */
    internal fun requestAkaDat(opData: HashMap<String, Any>): Result<Any> {
        // The same key is sent in the request and saved after success, so the stored key matches
        // the one the DAT was issued for.
        val encodedRSAPublicKey = RsaKeyPairHelper.encodedRSAPublicKey
        // The flag is read here and again for the call name; with it enabled the endpoint key is
        // API_DAT_AKA_TOKEN_V4 and the call is named DatV4.
        val urlPath = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment,
            if(runTimeData.runTimeVariables.configServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN))
                "API_DAT_AKA_TOKEN_V4"
            else
                "API_DAT_AKA_TOKEN_V3"
        )

        val akaDatRequest = AKADatRequest(opData, runTimeData, encodedRSAPublicKey)
        val networkCallable = NetworkCallable<Response>()
        val datV4OrV3 = if (runTimeData.runTimeVariables.configServiceEnabled(ConfigService.MULTI_CARRIER_TOKEN)) "DatV4" else "DatV3"
        networkCallable.name = datV4OrV3

        // Gson skips transient fields by default, so the body carries carrier_token, FCM_ID and
        // Device_Attributes plus whatever DatRequest serializes.
        val jsonReqObj = JsonUtils.getGson().toJsonTree(akaDatRequest) as JsonObject

        // The action is opened before the call so every updateRemAction below has one to update.
        initRemAction(urlPath, "dat")
        val response = networkCallable
            .applyHeaders("content-type", "application/json; charset=utf-8")
            .applyUrl(urlPath)
            .applyRequestMethod("POST")
            .applyPayload(jsonReqObj.toString())
            .call() as Response?
        if (response == null) {
            // With no response there is no HTTP code, so 0 is reported alongside the error
            // message.
            return Result.ExceptionError(CustomException.TMOErrorServerError( ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, " response is null for $urlPath"))
                .also { updateRemAction(opData, 0, it.exception.message!!, jsonReqObj) }
        }
        val body = response.body
        // The body can be read only once, so the string is kept and reused for reporting, parsing
        // and error text.
        val jsonString = body?.string()
        jsonString?.let {jsonResponse ->
            updateRemAction(opData, response.code, jsonResponse, jsonReqObj)
            if (response.isSuccessful) {
                JsonUtils.getGson()
                    .fromJson(jsonResponse, JsonObject::class.java)["Device_Details"]?.let { deviceDetails ->
                        val simpleDATStr = deviceDetails.elementToString()
                        runTimeData.datPrefs.saveDAT(simpleDATStr)
                        runTimeData.datPrefs.writeString("com.valsaro.datsdk_device_pub_key_rsa", encodedRSAPublicKey)
                        return Result.Success(simpleDATStr)
                    }
                // A 2xx reply without Device_Details leaves the stored DAT and key unchanged.
                return Result.ExceptionError(CustomException.TMOErrorServerError( ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, " Device_Details missing in response body: $jsonResponse" ))
            } else {
                // On any non-success status both the carrier token and its info list are dropped
                // from the prefs.
                runTimeData.datPrefs.removeCarrierToken()
                runTimeData.datPrefs.removeCarrierTokenInfoList()
                return Result.ExceptionError(CustomException.TMOErrorServerError(ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, "Http Status: ${response.code}, body: $jsonResponse"))
            }
        }
        return Result.ExceptionError(CustomException.TMOErrorServerError( ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode, " response body is null for $urlPath"))
            .also { updateRemAction(opData, 0, it.exception.message!!, jsonReqObj) }
    }

    override suspend fun runTask(opData: HashMap<String, Any>, result: Result<*>?): Result<*>? {
        return requestAkaDat(opData)
    }

    @Keep
    internal inner class AKADatRequest(
        opData: HashMap<String, Any>,
        runtTimeData: RunTimeData,
        popSigningKey: String
    ) : DatRequest(runtTimeData) {
        /**
         * The whole info object stays out of the JSON; only the fields copied from it are sent.
         */
        @Transient
        val carrierTokenInfo: CarrierTokenInfo = opData["CARRIER_TOKEN_INFO"] as CarrierTokenInfo
        val carrier_token: String = carrierTokenInfo.carrierToken
        val FCM_ID: String? = FCMTokenRepo.getFCMTokenForEnv(runtTimeData.environment)
        val Device_Attributes: DeviceAttributes = DeviceAttributes(
            popSigningKey = popSigningKey,
            msisdn = carrierTokenInfo.msisdn,
            imsi = carrierTokenInfo.imsi,
            imei = carrierTokenInfo.imei
        )
    }
}
