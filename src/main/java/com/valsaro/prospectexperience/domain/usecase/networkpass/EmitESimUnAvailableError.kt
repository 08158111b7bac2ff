/*
 * Emits the repository's ESimUnAvailableModal to the collector; the fetch completes before
 * emitting, so a repository failure emits nothing.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.ESimUnAvailableModal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetNetworkPassContentUseCase.emitESimUnAvailableError(collector: FlowCollector<ESimUnAvailableModal>) {
    collector.emit(repository.getESimUnAvailableModal())
}
