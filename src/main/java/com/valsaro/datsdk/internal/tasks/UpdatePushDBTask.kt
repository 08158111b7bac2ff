/*
 * Keeps this device's push registration in step with a backend push endpoint, run as a RemTask.
 * runTask decodes the DAT token and hands off to checkPushValues. That method compares the current
 * FCM token, MSISDN, notification permission and carrier privilege with the values saved after the
 * last successful call, then chooses insert, update, delete or no call. updateDB builds the body
 * with buildRequest, sends it as a PoP-signed POST and reports the outcome through the Rem action
 * opened in checkPushValues. Only a 200 response rewrites the encrypted preferences, so after a
 * failure the next run makes the same decision again.
 */
package com.valsaro.datsdk.internal.tasks

import android.hardware.fingerprint.FingerprintManager
import android.os.Build

import androidx.annotation.Keep
import androidx.biometric.BiometricManager

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.JWT
import com.valsaro.datsdk.internal.updatepushinfo.PopPostRequest
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask

import app.callbacks.AppObject
import app.callbacks.DeviceInfo2
import app.callbacks.ListEvent
import app.callbacks.PushObject
import app.callbacks.RequestHeader
import app.callbacks.RunTimeData
import app.callbacks.UpdatePushRequest

import java.util.UUID

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import okhttp3.internal.trimSubstring

/**
 * flow is copied into the push object, and the value "bioDereg" forces a delete once info has been
 * sent. datToken must be a JWT that carries an MSISDN.
 */
@Keep
internal class UpdatePushDBTask(val runTimeData: RunTimeData,
                                val datToken: String,
                                val authorization: String,
                                val flow: String) : RemTask() {

    /**
     * Preference keys for the state written by updateStorage, which checkPushValues compares
     * against the current values.
     */
    companion object {
        private const val KEY_FCM_ID = "FCM_ID"
        private const val KEY_MSISDN = "MSISDN"
        private const val KEY_IS_INFO_SENT = "IS_INFO_SENT_PUSH"
        private const val KEY_NOTIFICATIONS_ALLOWED = "NOTIFICATION_ALLOWED"
        private const val KEY_CARRIER_PRIVILEGES = "CARRIER_PRIVILEGES"
    }

    /**
     * Every stored value and current flag below is captured once, at construction. updateStorage's
     * writes are therefore not seen by this instance, only by a task created later.
     */
    private val sharedPreferences = ASDKEncryptedSharedPreferences(forceEncrypted = true)
    private val isInfoSentToPush = sharedPreferences.readBoolean(KEY_IS_INFO_SENT)
    private val isNotificationAllowed = DeviceUtils.areAppNotificationsEnabled()
    private val carrierPrivileges = DeviceUtils.isCarrierPrivileged(AsdkContextProvider.getContext())

    private val storedFcmID = sharedPreferences.readString(KEY_FCM_ID)
    private val storedMsisdn = sharedPreferences.readString(KEY_MSISDN)
    private val storedNotificationsAllowed = sharedPreferences.readBoolean(KEY_NOTIFICATIONS_ALLOWED)
    private val storedCarrierPrivileges = sharedPreferences.readBoolean(KEY_CARRIER_PRIVILEGES)

    /**
     * Builds the JSON body as a string with kotlinx.serialization. updateDB both sends this string
     * and parses it again for Rem reporting.
     */
    private fun buildRequest(
        operation: String,
        fcmID: String,
        flow: String,
        clientId: String,
        datType: String?
    ): String {
        val udid = DeviceUtils.getDeviceId()
        val isBioEnrolled = BasUtils.canAuthenticateBiometric()
        val osVersion = Build.VERSION.SDK_INT

        // Enrolled fingerprint if enabled by config; otherwise face or iris when no fingerprint is enrolled
        val isBiometricAvailable =
            if (AsdkContextProvider.getContext().packageManager.hasSystemFeature("android.hardware.fingerprint") &&
                AsdkContextProvider.getContext().getSystemService(FingerprintManager::class.java)!!
                    .hasEnrolledFingerprints() &&
                RunTimeVariables.getInstance().configServiceEnabled(ConfigService.BIO_FINGER_PRINT)
            ) {
                true
            } else if (!AsdkContextProvider.getContext().packageManager.hasSystemFeature("android.hardware.fingerprint") ||
                !AsdkContextProvider.getContext().getSystemService(FingerprintManager::class.java)!!
                    .hasEnrolledFingerprints()
            ) {
                // Reached when there is no fingerprint hardware or no fingerprint is enrolled.
                // Face or iris then counts only on API 29 or later, when canAuthenticate returns 0
                // (success) and BIO_FACE is enabled.
                val packageManager = AsdkContextProvider.getContext().packageManager
                osVersion >= 29 &&
                    (packageManager.hasSystemFeature("android.hardware.biometrics.iris") ||
                        packageManager.hasSystemFeature("android.hardware.biometrics.face")) &&
                    BiometricManager.from(AsdkContextProvider.getContext()).canAuthenticate() == 0 &&
                    RunTimeVariables.getInstance().configServiceEnabled(ConfigService.BIO_FACE)
            } else {
                // A fingerprint is enrolled but BIO_FINGER_PRINT is disabled, so face and iris are
                // not considered.
                false
            }

        val remoteConfigPrefs = RunTimeVariables.getInstance()
        val device = Build.DEVICE
        // Caps the device name at 50 characters; for example, a 60-character Build.DEVICE sends
        // only its first 50.
        val deviceName = if (device.length > 50) device.trimSubstring(0, 50) else device

        val isBioRegistered = remoteConfigPrefs.isBioRegistered
        val cellularNetworkType = NetworkUtils.getInstance().getNetworkType()
        // Sent only for bio-registered devices; otherwise the field is null.
        val dorroTroDeviceId = if (isBioRegistered) remoteConfigPrefs.dorroTroDeviceId else null

        // The notification flag fills two fields of the push object.
        val pushObject = PushObject(
            operation,
            isNotificationAllowed,
            isNotificationAllowed,
            isBioEnrolled,
            isBiometricAvailable,
            isBioRegistered,
            flow
        )

        // The device id fills the first two fields, and a null datType is sent as an empty string.
        val deviceInfo = DeviceInfo2(
            udid,
            udid,
            datType.orEmpty(),
            fcmID,
            make = Build.MANUFACTURER,
            model = Build.MODEL,
            deviceName = deviceName,
            dorroTroDeviceId = dorroTroDeviceId,
            networkType = cellularNetworkType
        )

        val versionName = DeviceUtils.getAppVersion()
        // The value passed as dorroTroLibVersion is the encoded RSA public key from
        // RsaKeyPairHelper.
        val dorroTroLibVersion = RsaKeyPairHelper.encodedRSAPublicKey

        val appObject = AppObject(versionName, dorroTroLibVersion, osVersion)

        // A new random request id is generated for each body, so two requests never share one.
        val requestId = UUID.randomUUID().toString()
        val header = RequestHeader(clientId, requestId)

        val body = UpdatePushRequest(pushObject, deviceInfo, appObject, header)

        return Json.encodeToString(body)
    }

    /**
     * Chooses which operation to send, or sends none. Example: info was sent before, the stored
     * MSISDN equals the token's MSISDN, flow is "login", and the FCM token and both flags are
     * unchanged with ALWAYS_SEND_PUSH off; no request is made and nothing is written.
     */
    private fun checkPushValues(
        datToken: String, datType: String?, environment: String,
        authorization: String, flow: String, opData: HashMap<String, Any>
    ) {
        AsdkLog.d("Started checking push values")

        val fcmID = FCMTokenRepo.getFCMTokenForEnv(environment).toString()

        val remoteConfigPrefs = RunTimeVariables.getInstance()
        val clientId = remoteConfigPrefs.clientId
        val isAlwaysSendPush =
            remoteConfigPrefs.configServiceEnabled(ConfigService.ALWAYS_SEND_PUSH)

        // The !! throws if the token carries no MSISDN, and that exception reaches runTask's
        // caller.
        val msisdn = JWT.createJWT(datToken).getMsisdn()!!

        val basePath = EnvironmentSdkImpl.getEnvironmentConfig(environment, "API_UPDATE_PUSH")

        // Opened before any updateDB call, since updateDB reports its result through
        // updateRemAction.
        initRemAction(basePath, "push")

        if (isInfoSentToPush) {
            if (msisdn == storedMsisdn && flow != "bioDereg") {
                if (fcmID != storedFcmID ||
                    isNotificationAllowed != storedNotificationsAllowed ||
                    carrierPrivileges != storedCarrierPrivileges ||
                    isAlwaysSendPush
                ) {
                    updateDB(
                        datToken, datType, fcmID, msisdn, basePath,
                        PushDBOperation.UPDATE, authorization, flow, clientId, opData
                    )
                }
            } else {
                // A different MSISDN or the "bioDereg" flow leads here. A successful delete still
                // runs updateStorage, which stores the new MSISDN and keeps the sent flag true. A
                // later run with that MSISDN then takes the update branch.
                updateDB(
                    datToken, datType, fcmID, msisdn, basePath,
                    PushDBOperation.DELETE, authorization, flow, clientId, opData
                )
            }
        } else {
            // Nothing has been recorded as sent, so the registration is inserted.
            updateDB(
                datToken, datType, fcmID, msisdn, basePath,
                PushDBOperation.INSERT, authorization, flow, clientId, opData
            )
        }
    }

    /**
     * Sends one operation and reports the result. Only the POST and its result handling are inside
     * the try, so a failure in buildRequest or the Gson parse propagates to the caller.
     */
    private fun updateDB(
        datToken: String,
        datType: String?,
        fcmID: String,
        msisdn: String,
        url: String,
        pushDBOp: PushDBOperation,
        authorization: String,
        flow: String,
        clientId: String,
        opData: HashMap<String, Any>
    ) {
        val requestBody = buildRequest(pushDBOp.operation, fcmID, flow, clientId, datType)
        // Despite the name, this holds the request body parsed as a Gson JsonObject, and it is
        // passed to Rem reporting.
        val headers = JsonUtils.gson.fromJson(requestBody, JsonObject::class.java)
        try {
            val updatePushDbResponse =
                PopPostRequest.sendPopSignedPost(datToken, requestBody, url, authorization)

            // Only status 200 counts as success; any other code, or a null response, takes the
            // error branch.
            if (updatePushDbResponse != null && updatePushDbResponse.code == 200) {
                val responseMessage = updatePushDbResponse.code
                val dataMessage = updatePushDbResponse.message

                // Reports the status code, which is always 200 here, together with the response
                // message.
                updateRemAction(opData, responseMessage, dataMessage, headers)
                updateStorage(fcmID, msisdn)
            } else {
                // Both failure paths report code 0 with the same message, which includes the URL.
                val errorMessage =
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " Response is null or unsuccessful: $url"
                    ).message!!

                updateRemAction(opData, 0, errorMessage, headers)
            }
        } catch (e: Exception) {
            val errorMessage = CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                " Response is null or unsuccessful: $url"
            ).message!!
            updateRemAction(opData, 0, errorMessage, headers)
        }
    }

    /**
     * Each operation string is written into the push object's operation field.
     */
    enum class PushDBOperation(val operation: String) {
        DELETE("delete"), INSERT("insert"), UPDATE("update")
    }

    /**
     * Records the state that checkPushValues compares against on the next run. Each value is taken
     * from this task's construction-time snapshot.
     */
    private fun updateStorage(fcmID: String, msisdn: String) {
        sharedPreferences.writeBoolean(KEY_IS_INFO_SENT, true)
        sharedPreferences.writeString(KEY_FCM_ID, fcmID)
        sharedPreferences.writeString(KEY_MSISDN, msisdn)
        sharedPreferences.writeBoolean(KEY_NOTIFICATIONS_ALLOWED, isNotificationAllowed)
        sharedPreferences.writeBoolean(KEY_CARRIER_PRIVILEGES, carrierPrivileges)
    }

    /**
     * Always returns Success(ListEvent(null, 0)) once checkPushValues finishes. Server failures
     * reach only the Rem action, while exceptions from JWT parsing or a missing MSISDN propagate.
     */
    override suspend fun runTask(
        opData: HashMap<String, Any>,
        result: Result<*>?
    ): Result<Any> {
        val jwt = JWT.createJWT(datToken)
        AsdkLog.d("Type: ${jwt.getDatType()}")
        checkPushValues(
            datToken,
            jwt.getDatTypeString(),
            runTimeData.environment,
            authorization,
            flow,
            opData
        )

        return Result.Success(ListEvent(null, 0))
    }

}
