/*
 * Converts each SDK reservation Response into a DataResult for the downstream collector. Success
 * with a payload becomes DataResult.Success. A success without a payload and any failure both
 * become GeneralError, so callers only need to handle DataResult.
 */
package com.valsaro.prospectexperience.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ReserveSwitchESimResultCollector(
    private val collector: FlowCollector<DataResult<ReserveeSimResponse>>
) : FlowCollector<Response<ReserveeSimResponse>> {
    override suspend fun emit(value: Response<ReserveeSimResponse>) {
        val result = if (value.isSuccess) {
            val eSimResponse = value.responseObject
            if (eSimResponse != null) {
                Timber.d("Giffen reserved ESIM for Easy Switch")
                DataResult.Success(eSimResponse, false)
            } else {
                // A success flag with a null payload is still reported as an error, with message
                // "0".
                DataResult.Error.GeneralError(Throwable("0"))
            }
        } else {
            // If errorInfo is null, the Throwable is created with a null message.
            DataResult.Error.GeneralError(Throwable(value.errorInfo?.errorCode))
        }
        collector.emit(result)
    }
}
