/*
 * Adapts a flow of nullable ICCID status responses into a Boolean stop-polling flow by collecting
 * upstream directly.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream ICCID status responses to Booleans through
 * [CheckEsimDownloadStatusStatusCollector].
 */
class CheckEsimDownloadStatusMappedFlow(
    private val upstream: Flow<ICCIDStatusResponse?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts upstream again. Null values also pass through, and the collector's 5
        // second delay stalls upstream as well.
        upstream.collect(CheckEsimDownloadStatusStatusCollector(collector))
    }
}
