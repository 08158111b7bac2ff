package com.valsaro.payment.data

import android.content.Context

import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.dalsalio.TrustDefender.RL.TMXConfig
import com.dalsalio.TrustDefender.RL.TMXProfiling
import com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections
import com.dalsalio.TrustDefender.RL.TMXProfilingOptions
import com.valsaro.paymentinterface.models.DeviceProfiling
import com.valsaro.paymentinterface.repository.IFingerPrintRepository

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FingerPrintRepository(private val context: Context) : IFingerPrintRepository {
    /**
     * Triggers the device profiling for fraud prevention.
     * Utilizes the DalsaLio SDK to profile the device and returns a session ID.
     *
     * @param profiling The profiling configuration details required by the SDK.
     * @param usePsim Whether the PSIM CyberSource ID is used as the session prefix.
     * @return A [NetworkResult] containing the generated session ID on success or an error on failure.
     */
    override suspend fun startProfile(
        profiling: DeviceProfiling,
        usePsim: Boolean
    ): NetworkResult<*> =
        suspendCoroutine { continuation ->
            // profiling connection: timeout in milliseconds and retry count
            val tmxProfileConnection = TMXProfilingConnections()
            // Seconds become milliseconds, so 30 gives 30000. A timeout of 0 or less gives 0 or
            // below, which the next line raises to 1.
            tmxProfileConnection.b =
                TimeUnit.SECONDS.toMillis(profiling.connectionTimeout.toLong()).toInt()
            if (tmxProfileConnection.b < 1) tmxProfileConnection.b = 1
            // Negative retry counts are stored as 0, so -2 gives 0 and 3 stays 3.
            tmxProfileConnection.c =
                if (profiling.connectionRetryCount <= 0) 0 else profiling.connectionRetryCount


            // Prepare the configuration
            val tmxConfig = TMXConfig()
            tmxConfig.f = profiling.orgId
            tmxConfig.g = context.applicationContext
            tmxConfig.h = tmxProfileConnection  // Configure connection profiling

            // Initializing
            try {
                TMXProfiling.n().l(tmxConfig)
            } catch (e: Exception) {
                continuation.resume(
                    NetworkResult.ApiError(ErrorResponse(null, "10001", "FraudSDK: Init Failure"))
                )
                return@suspendCoroutine
            }

            // The success result returns this bare UUID. Only the value sent to the SDK carries
            // the CyberSource prefix, joined with no separator.
            val sessionId = UUID.randomUUID().toString()
            val parentId = if (usePsim)
                "${profiling.psimCyberSourceId}$sessionId"
            else
                "${profiling.cyberSourceId}$sessionId"

            val tmxOptions = TMXProfilingOptions()
            tmxOptions.b = null
            tmxOptions.a = parentId

            // Exceptions from this call and from the init call above are caught and resume with an
            // error result. suspendCoroutine is not cancellable, and the caller waits
            // until the notifier or this catch resumes it.
            try {
                TMXProfiling.n().m(
                    tmxOptions,
                    FingerPrintProfileEndNotifier(sessionId, continuation)
                )
            } catch (e: Exception) {
                continuation.resume(
                    NetworkResult.ApiError(ErrorResponse(null, "10001", "FraudSDK: Init Failure"))
                )
            }
        }
}
