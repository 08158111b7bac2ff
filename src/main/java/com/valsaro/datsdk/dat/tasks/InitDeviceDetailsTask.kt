/*
 * Makes sure a server DH public key is stored before a DAT is requested. If datPrefs already holds
 * one, runTask returns it. Otherwise fetchDeviceDetails POSTs the device's DH public key to the
 * init registration endpoint and saves the DAT_PK from the reply. That call uses the same
 * initRemAction and updateRemAction reporting and null-response handling as the DAT request, and
 * InitDeviceRequest forms its JSON body. A key seen earlier is kept in jvmReferenceHolder under
 * PREVIOUS_DEVICE_PUBLIC_KEY and is sent as Old_Device_PK when a later fetch runs with the same
 * holder.
 */
package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.utils.AndroidDevice
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.Iam
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.remreporting.RemTask
import app.callbacks.RunTimeData
import okhttp3.Response

internal class InitDeviceDetailsTask(private val runTimeData: RunTimeData) : RemTask() {


    override suspend fun runTask(
        jvmReferenceHolder: HashMap<String, Any>,
        result: Result<*>?
    ): Result<Any> {

        val serverPublicKey = runTimeData.datPrefs.serverPublicKey
        // A stored key skips the network entirely. The key is fetched only when none has been
        // saved yet, or after GetDatFromNetworkTask removed it on RECORD_NOT_FOUND or
        // DECRYPT_ERROR.
        return when (serverPublicKey) {
            null -> {
                fetchDeviceDetails(jvmReferenceHolder)
            }
            else -> {
                // Remembered in the holder so that, if the key is later removed and this task runs
                // again with the same holder, fetchDeviceDetails sends it as Old_Device_PK.
                jvmReferenceHolder["PREVIOUS_DEVICE_PUBLIC_KEY"] = serverPublicKey
                Result.Success(serverPublicKey)
            }
        }
    }

    private fun fetchDeviceDetails(jvmReferenceHolder: HashMap<String, Any>): Result<Any> {
        val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_DAT_INIT_REG")
        val networkCallable = com.valsaro.networkhandler.operations.NetworkCallable<Any?>()
        val currentDHKey = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")
        // Null when no earlier run with this holder found a stored key. A non-String value under
        // that key would fail the cast.
        val previousKey = if (jvmReferenceHolder.containsKey("PREVIOUS_DEVICE_PUBLIC_KEY"))
            jvmReferenceHolder["PREVIOUS_DEVICE_PUBLIC_KEY"] as String else null
        val requestBody = InitDeviceRequest(
            Device_PK = currentDHKey,
            Old_Device_PK = previousKey
        )

        val requestBodyJson = JsonUtils.gson.toJsonTree(requestBody) as JsonObject
        initRemAction(url, "dat")
        val call: NetworkCallable<Any?> = networkCallable
            .applyHeaders("content-type", "application/json; charset=utf-8")
            .applyUrl(url)
            .applyRequestMethod("POST")
            .applyPayload(requestBodyJson.toString())
        val response = call.call() as Response?
        if (response == null) {
            val res = Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response is null for $url"
                )
            )
            updateRemAction(
                jvmReferenceHolder,
                0,
                res.exception.message!!,
                requestBodyJson
            )
            return res
        }
        // string() consumes the body, so the text is read once and reused below.
        val body = response.body?.string()
        if (body == null) {
            val res = Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response body is null for $url"
                )
            )
            updateRemAction(
                jvmReferenceHolder,
                0,
                res.exception.message!!,
                requestBodyJson
            )
            return res
        } else {
            updateRemAction(
                jvmReferenceHolder,
                response.code,
                body,
                requestBodyJson
            )
            return if (response.isSuccessful) {
                // Parsing happens only for a 2xx and is not caught here, so a malformed body
                // throws out of runTask instead of becoming an ExceptionError.
                val bodyJsonObject = JsonUtils.gson.fromJson(body, JsonObject::class.java)
                // takeIf rejects a DAT_PK that is an object, an array or JSON null. For example,
                // {"DAT_PK": null} ends in the missing error just like an absent field.
                val serverKey = bodyJsonObject.get("DAT_PK")?.takeIf { it.isJsonPrimitive }?.asString
                if (serverKey != null) {
                    // The server key and the device DH key that was sent are saved together.
                    // GetDatFromNetworkTask later reads this server key to derive its encryption
                    // secret.
                    runTimeData.datPrefs.saveServerPublicKey(serverKey)
                    runTimeData.datPrefs.writeString("com.valsaro.datsdk_device_pub_key_dh", currentDHKey)
                    Result.Success(serverKey)
                } else {
                    Result.ExceptionError(
                        CustomException.TMOErrorServerError(
                            ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                            " DAT_PK missing in response body: $body",
                        ),
                    )
                }
            } else {
                Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        "Url: $url, Http Status: ${response.code}, response body: $body",
                    ),
                )
            }
        }
    }

    /**
     * Only Device_PK and Old_Device_PK are passed in; the defaulted properties are read from
     * runTimeData when the object is built. Gson writes every property under its exact name.
     * Algorithm names the same AES-256-CBC that GetDatFromNetworkTask passes to keyBitSizeByAlgo
     * to size its key.
     */
    @Keep
    inner class InitDeviceRequest(
        val Device_PK: String,
        val Old_Device_PK: String?,
        val FCM_ID: String? = FCMTokenRepo.getFCMTokenForEnv(
            runTimeData.environment
        ),
        val Algorithm: String = "AES-256-CBC",
        val trans_id: String = runTimeData.transId,
        val iam: Iam = Iam(runTimeData.clientId),
        val device: AndroidDevice = DeviceUtils.createAndroidDevice(
            runTimeData.sdkVersion
        )
    )
}
