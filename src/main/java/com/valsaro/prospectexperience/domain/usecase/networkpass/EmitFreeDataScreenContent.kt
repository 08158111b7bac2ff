/*
 * Loads FreeDataAEMContent from the repository and emits it once; the call suspends until the
 * collector has handled the value.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.FreeDataAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetNetworkPassContentUseCase.emitFreeDataScreenContent(collector: FlowCollector<FreeDataAEMContent>) {
    collector.emit(repository.getFreeDataAEMContent())
}
