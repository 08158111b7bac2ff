/*
 * Connects the reservation-response flow to the String collector of the outer flow builder. It
 * collects the responses with a DownloadESimResponseCollector that holds that outer collector, so
 * each install result goes downstream.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.activity.ComponentActivity
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow-transform layer that injects [collector] into the main chain via
 * `kotlinx.coroutines.flow.flow`.
 */
internal class DownloadESimTransform(
    private val flow: Flow<ReserveeSimResponse?>,
    private val model: ESimDownloadViewModel,
    private val activity: ComponentActivity,
    private val onError: (BFFException) -> Unit,
) {
    suspend fun collectInto(collector: FlowCollector<String>) {
        // collect suspends until the responses end or something throws. Exceptions, install
        // timeouts among them, travel back out through collectInto to the outer flow.
        flow.collect(
            DownloadESimResponseCollector(
                collector = collector,
                model = model,
                activity = activity,
                onError = onError,
            )
        )
    }
}
