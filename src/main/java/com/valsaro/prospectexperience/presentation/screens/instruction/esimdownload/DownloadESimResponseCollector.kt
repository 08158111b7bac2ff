/*
 * Runs one install for each reservation response that arrives from upstream, each under its own
 * timeout. Responses are handled one at a time, because emit suspends until the install step
 * returns.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.activity.ComponentActivity
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

/**
 * Step 2 of the success-branch chain: wrap the install step in a 3-minute `withTimeout`,
 * then trigger the install via [DownloadESimInstallLambda].
 */
internal class DownloadESimResponseCollector(
    private val collector: FlowCollector<String>,
    private val model: ESimDownloadViewModel,
    private val activity: ComponentActivity,
    private val onError: (BFFException) -> Unit,
) : FlowCollector<ReserveeSimResponse?> {
    override suspend fun emit(value: ReserveeSimResponse?) {
        // 180000 ms is three minutes. If the install and the collection of installFlow have not
        // finished by then, TimeoutCancellationException leaves emit and goes on to the chain's
        // catch.
        withTimeout(180000L) {
            // The timeout scope is passed into the install step, so its collector can act within
            // that same bounded scope.
            DownloadESimInstallLambda(
                model = model,
                activity = activity,
                response = value,
                collector = collector,
                onError = onError,
            ).invoke(this)
        }
    }
}
