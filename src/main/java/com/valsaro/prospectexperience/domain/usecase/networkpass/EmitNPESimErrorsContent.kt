/*
 * Emits the NPESimError returned by the repository's fetchLineStatus call into the collector as a
 * single value.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NPESimError
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetNetworkPassContentUseCase.emitNPESimErrorsContent(collector: FlowCollector<NPESimError>) {
    collector.emit(repository.fetchLineStatus())
}
