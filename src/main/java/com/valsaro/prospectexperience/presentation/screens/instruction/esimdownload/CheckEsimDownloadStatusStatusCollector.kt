package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the response's [ESimDownloadViewModel.ICCIDStatus] (unknown names fall back to
 * `UNAVAILABLE`) to a Boolean: the first status emits `true`; the second, third and fifth wait
 * 5 seconds and emit `false`; any other emits `false` at once.
 */
class CheckEsimDownloadStatusStatusCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<ICCIDStatusResponse?> {
    override suspend fun emit(value: ICCIDStatusResponse?) {
        val shouldStopPolling =
            when (
                (
                    ESimDownloadViewModel.ICCIDStatus.entries.firstOrNull {
                        // A null response or status matches no entry and falls back to
                        // UNAVAILABLE.
                        it.name == value?.iccidStatus
                    } ?: ESimDownloadViewModel.ICCIDStatus.UNAVAILABLE
                ).ordinal
            ) {
                // The branches match enum declaration order, so reordering ICCIDStatus entries
                // changes which statuses stop polling or wait.
                0 -> true
                1, 2, 4 -> {
                    // The wait suspends emit, holding back the next upstream response.
                    delay(5000)
                    false
                }
                else -> false
            }
        collector.emit(shouldStopPolling)
    }
}
