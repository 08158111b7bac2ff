/*
 * Links a profiling callback to the coroutine suspended in FingerPrintRepository.startProfile. The
 * continuation and session id are captured at construction, and a call to a resumes that
 * continuation.
 */
package com.valsaro.payment.data

import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.dalsalio.TrustDefender.RL.TMXEndNotifier
import com.dalsalio.TrustDefender.RL.TMXProfilingHandle
import com.dalsalio.TrustDefender.RL.TMXStatusCode

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import timber.log.Timber

internal class FingerPrintProfileEndNotifier(
    private val sessionId: String,
    private val continuation: Continuation<NetworkResult<*>>,
) : TMXEndNotifier {
    override fun a(result: TMXProfilingHandle.Result) {
        // Only TMX_OK yields a Success carrying the session id; any other value becomes an
        // ApiError whose message includes that value's enum name.
        if (result.a == TMXStatusCode.TMX_OK) {
            continuation.resume(
                NetworkResult.Success(null, sessionId)
            )
        } else {
            Timber.d("Fraud SDK error:${result.a}")
            continuation.resume(
                NetworkResult.ApiError(
                    ErrorResponse(null, "10001", "FraudSDK:${result.a.name}")
                )
            )
        }
    }
}
