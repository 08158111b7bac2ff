package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

import com.valsaro.commonssdk.utils.AndroidDevice
import com.valsaro.commonssdk.utils.BasUtils
import com.valsaro.commonssdk.utils.DeviceUtils

import app.callbacks.RunTimeData

/**
 * Request body holding the transaction id, client id, device data and biometric/notification flags.
 *
 * @property [iam] Instance of an [Iam] object that represents the `iam` field of the request body.
 * @property [device] Instance of an [AndroidDevice] object that represents the `device` field of the request body.
 * @property [trans_id] A [String] object that represents the `trans_id` field of the request body.
 */
@Keep
open class DatRequest(runTimeData: RunTimeData) {
    /**
     * Flags are stored as "true"/"false" strings, not booleans, so they go into the request body
     * as string values.
     */
    val trans_id: String
    val iam: Iam
    val device: AndroidDevice
    val isDeviceBioEnrolled: String
    val isDeviceBioCapable: String
    val isDeviceBioRegistered: String
    val isPushNotificationsEnabled: String

    /**
     * All values are read once, here; the flags reflect device state at construction time, not
     * when the request is sent.
     */
    init {
        trans_id = runTimeData.transId
        iam = Iam(runTimeData.clientId)
        device = DeviceUtils.createAndroidDevice(runTimeData.sdkVersion)
        isDeviceBioEnrolled = BasUtils.hasFingerprintEnrolled().toString()
        isDeviceBioCapable = BasUtils.canAuthenticateBiometric().toString()
        // Comes from runtime state, unlike the enrolled and capable flags, which are queried from
        // the device.
        isDeviceBioRegistered = runTimeData.runTimeVariables.isBioRegistered.toString()
        isPushNotificationsEnabled = DeviceUtils.areAppNotificationsEnabled().toString()
    }
}
