/*
 * Emits the repository's generic notice modal as a GenericModal to the collector; an exception
 * from either call propagates to the caller.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetNetworkPassContentUseCase.emitGenericError(collector: FlowCollector<GenericModal>) {
    collector.emit(repository.getGenericNoticeModal())
}
