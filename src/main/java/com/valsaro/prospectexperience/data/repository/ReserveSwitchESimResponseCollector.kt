/*
 * Turns an optional cached eSIM reservation into an SDK-style response. A non-null cached
 * ReserveEsimInfo is wrapped in a successful Response without contacting the SDK; null triggers a
 * fresh GiffenSDK.reserveEsim() call instead. Each upstream value yields exactly one emission
 * downstream.
 */
package com.valsaro.prospectexperience.data.repository

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ReserveSwitchESimResponseCollector(
    private val collector: FlowCollector<Response<ReserveeSimResponse>>
) : FlowCollector<ReserveEsimInfo?> {
    override suspend fun emit(value: ReserveEsimInfo?) {
        val responseToEmit = if (value != null) {
            Timber.d("Giffen return cached ESIM for Easy Switch")
            // Builds the response from the cached iccid, matchingId, smdpAddress and imsi.
            Response(true, ReserveeSimResponse(value.iccid, value.matchingId, value.smdpAddress, value.imsi))
        } else {
            Timber.d("Giffen reserve ESIM from SDK for Easy Switch")
            // Runs once per null value received, so every null upstream requests a new
            // reservation.
            GiffenSDK.reserveEsim()
        }
        collector.emit(responseToEmit)
    }
}
