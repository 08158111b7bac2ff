package com.valsaro.paymentinterface.repository

import com.valsaro.paymentinterface.models.DeviceProfiling

/**
 * Device profiling contract; the outcome comes back wrapped in a Resource of String.
 */
interface IFingerPrintRepository {

    suspend fun profileDevice(
        deviceProfileEvent: DeviceProfiling,
        deviceData: Boolean
    ): Resource<String>
}
