package com.valsaro.paymentinterface.repository

import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.paymentinterface.models.DeviceProfiling

/**
 * Device profiling contract; the outcome (a session id on success) comes back as a NetworkResult.
 */
interface IFingerPrintRepository {

    suspend fun startProfile(
        profiling: DeviceProfiling,
        usePsim: Boolean
    ): NetworkResult<*>
}
