/*
 * Retrieves the splash content from the repository exposed by the shared use case and hands that
 * one result to the caller's collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SplashAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class GetSplashAEMContentFlow(
    private val getNetworkPassContentUseCase: GetNetworkPassContentUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<SplashAEMContent>) {
        val data = getNetworkPassContentUseCase.repository.getSplashAEMContent()
        // The emit call suspends until the collector has handled the value.
        collector.emit(data)
    }
}
