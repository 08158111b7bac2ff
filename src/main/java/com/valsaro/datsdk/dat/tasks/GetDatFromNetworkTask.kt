/*
 * Registers the device for a DAT by sending its attributes encrypted under AES, with the key
 * derived by Diffie-Hellman from the stored server public key, as a JSON POST. fetchDat runs the
 * network call and reports it through initRemAction and updateRemAction. The inner LandEDatRequest
 * does the key agreement and encryption when it is built. On success, fetchDat saves the returned
 * Device_Details and the RSA signing key in datPrefs. Failures and retry requests go back to the
 * caller through the shared jvmReferenceHolder map, under DAT_RESPONSE and RETRY_DAT_CALL.
 */
package com.valsaro.datsdk.dat.tasks

import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.elementToString
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.DatRequest
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import app.callbacks.CarrierPrivilegeChecker
import app.callbacks.RunTimeData
import okhttp3.Response
import org.json.JSONObject
import java.nio.charset.Charset
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class GetDatFromNetworkTask(private val runTimeData: RunTimeData, datType: DATType) : RemTask() {


    /**
     * Returns fetchDat's result unchanged. Only for an ExceptionError does it also store a
     * DatResponse wrapping the exception under DAT_RESPONSE, and the cast there expects that
     * exception to be an ASDKException.
     */
    override suspend fun runTask(
        jvmReferenceHolder: HashMap<String, Any>,
        result: Result<*>?
    ): Result<Any> {
        val datRes = fetchDat(jvmReferenceHolder)
        if (datRes is Result.ExceptionError) {
            jvmReferenceHolder["DAT_RESPONSE"] = DatResponse(
                asdkException = datRes.exception as ASDKException
            )
        }
        return datRes
    }

    private fun fetchDat(jvmReferenceHolder: HashMap<String, Any>): Result<Any> {
        val signingKey = RsaKeyPairHelper.encodedRSAPublicKey
        val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_DAT_TOKEN")
        // Building the request already runs the key agreement and encryption. A missing server key
        // or a crypto failure therefore throws here, before initRemAction and before any network
        // call.
        val requestBody = LandEDatRequest(signingKey)
        val requestBodyJson = JsonUtils.gson.toJsonTree(requestBody) as JsonObject
        initRemAction(url, "dat")
        // send DAT Request
        val call: NetworkCallable<Any?> = com.valsaro.networkhandler.operations.NetworkCallable<Any?>()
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
            // Status 0 is reported because there is no HTTP code, and the error message is sent as
            // the body.
            updateRemAction(
                jvmReferenceHolder,
                0,
                res.exception.message!!,
                requestBodyJson
            )

            return res
        }
        // OkHttp's string() reads the body and closes it, so the text is read once and reused for
        // reporting, parsing and the error messages.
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

            // A body that is not valid JSON becomes null instead of throwing. A 2xx with such a
            // body then ends in the Device_Details missing error, and a failed response simply has
            // no error_code.
            val bodyJsonObject: JsonObject? = try {
                JsonUtils.gson.fromJson(body, JsonObject::class.java)
            } catch (e: JsonParseException) {
                null
            }
            return if (response.isSuccessful) {
                val detailsElement = bodyJsonObject?.get("Device_Details")
                if (detailsElement != null) {
                    val details = detailsElement.elementToString()
                    // The DAT and the RSA public key it was requested with are saved together, and
                    // only on a 2xx whose body has Device_Details.
                    runTimeData.datPrefs.saveDAT(details)
                    runTimeData.datPrefs.writeString("com.valsaro.datsdk_device_pub_key_rsa", signingKey)
                    Result.Success(details)
                } else {
                    Result.ExceptionError(
                        CustomException.TMOErrorServerError(
                            ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                            " Device_Details missing in response body: $body"
                        )
                    )
                }
            } else {
                val errorCode = bodyJsonObject?.get("error_code")?.elementToString()
                // Only a 400 with RECORD_NOT_FOUND or DECRYPT_ERROR resets state. With the server
                // key removed, InitDeviceDetailsTask finds none and fetches a new one. Any other
                // failure, for example a 500 or a 400 with another code, just returns the error.
                if (response.code == 400 && ("RECORD_NOT_FOUND" == errorCode || "DECRYPT_ERROR" == errorCode)) {
                    // drop the stored server public key and ask for the DAT call to be retried
                    runTimeData.datPrefs.removeServerPublicKey()
                    jvmReferenceHolder["RETRY_DAT_CALL"] = true
                }
                Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        "Http Status: ${response.code}, Url: $url   body: $body"
                    )
                )
            }
        }
    }

    /**
     * Gson turns the public properties into JSON keys under their exact names, which is why they
     * are spelled as on the wire.
     */
    @Keep
    inner class LandEDatRequest(popSigningKey: String) : DatRequest(runTimeData) {

        val Device_Attributes: String = getDeviceAttributes(popSigningKey)

        val Device_PK: String = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")

        /**
         * NO_WRAP keeps the Base64 text on one line, with no line breaks. For example, 112
         * encrypted bytes encode to 152 characters.
         */
        private fun getDeviceAttributes(popSigningKey: String): String = Base64.encodeToString(
            getUnEnrichedDatDeviceAttributes(popSigningKey),
            Base64.NO_WRAP
        )

        private fun getUnEnrichedDatDeviceAttributes(popSigningKey: String): ByteArray {
            // Requires a server key saved beforehand, as InitDeviceDetailsTask does with
            // saveServerPublicKey. If none is stored, the !! throws a NullPointerException while
            // the request is being built.
            val datPublicKeyServer =
                runTimeData.datPrefs.serverPublicKey!!
            val datServerPublicKey =
                DHKeyPairHelper.decodeDHPublicKey(datPublicKeyServer, "NODE_JS_COMPATIBLE")
            val deviceKeyPair = DHKeyPairHelper.keyPairFromEncryptedSP
            val sharedSecret =
                generateCommonSecret(datServerPublicKey, deviceKeyPair.private)

            // the shared secret gives the AES key followed by the 16-byte IV
            val keyBitSiz =
                DHKeyPairHelper.keyBitSizeByAlgo("AES-256-CBC")
            // If keyBitSizeByAlgo returns 256, keyByteSz is 32, the key is secret bytes 0 to 31
            // and the IV is bytes 32 to 47. A secret shorter than keyByteSz + 16 bytes makes these
            // copies throw.
            val keyByteSz: Int = keyBitSiz / Byte.SIZE_BITS
            val encryptionKey = ByteArray(keyByteSz)
            System.arraycopy(sharedSecret, 0, encryptionKey, 0, keyByteSz)
            val iv = sharedSecret.copyOfRange(keyByteSz, keyByteSz + 16)

            val cp = CarrierPrivilegeChecker(
                runTimeData.runTimeVariables.getAllowedCarriers()
            )
            val ti = cp.findCarrierTokenInfo()

            val videoAttributes = JSONObject()
            // msisdn, imsi and imei are included only when carrier token info is found, while
            // Pop_Signing_Key and FCM_ID are always put.
            if (ti != null) {
                videoAttributes.put("msisdn", ti.msisdn)
                videoAttributes.put("imsi", ti.imsi)
                videoAttributes.put("imei", ti.imei)
            }

            videoAttributes.put("Pop_Signing_Key", popSigningKey)
            // org.json's put with a null value removes the key, so when no FCM token exists,
            // FCM_ID is absent from the JSON.
            videoAttributes.put(
                "FCM_ID",
                FCMTokenRepo.getFCMTokenForEnv(runTimeData.environment)
            )

            val deviceAttributes = videoAttributes.toString()
            // Only the length is logged, so the plaintext attributes stay out of the log.
            AsdkLog.d("deviceAttributes -> ${deviceAttributes.length} chars")
            val deviceAtts = deviceAttributes.toByteArray(Charset.forName("UTF-8"))

            // CBC with PKCS7 padding always adds 1 to 16 bytes to reach a multiple of 16. For
            // example, a 100-byte attribute string encrypts to 112 bytes.
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(encryptionKey, "AES"),
                IvParameterSpec(iv)
            )
            return cipher.doFinal(deviceAtts)
        }

        private fun generateCommonSecret(
            serverEuiPublicKey: PublicKey,
            devicePrivateKey: PrivateKey
        ): ByteArray {
            // A single-phase DH agreement: both keys must use the same DH parameters, or init or
            // doPhase throws.
            val ka = KeyAgreement.getInstance("DH")
            ka.init(devicePrivateKey)
            ka.doPhase(serverEuiPublicKey, true)
            return ka.generateSecret()
        }
    }
}
