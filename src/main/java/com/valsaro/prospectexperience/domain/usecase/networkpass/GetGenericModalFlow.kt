/*
 * Loads the generic modal from the repository reached through the shared use case and emits it
 * once to the collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

internal class GetGenericModalFlow(
    private val useCase: GetNetworkPassContentUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<GenericModal>) {
        val data = useCase.repository.getGenericModal()
        collector.emit(data)
    }
}
