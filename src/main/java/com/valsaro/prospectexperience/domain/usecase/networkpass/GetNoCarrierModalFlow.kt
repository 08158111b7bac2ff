/*
 * Reads the NoCarrierModal from the shared use case's repository and emits it once, suspending
 * until the collector accepts it.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.NoCarrierModal
import kotlinx.coroutines.flow.FlowCollector

internal class GetNoCarrierModalFlow(
    private val useCase: GetNetworkPassContentUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<NoCarrierModal>) {
        val data = useCase.repository.getNoCarrierModal()
        collector.emit(data)
    }
}
