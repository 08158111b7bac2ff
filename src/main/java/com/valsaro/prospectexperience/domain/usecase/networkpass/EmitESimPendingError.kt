/*
 * Fetches an ESimPendingModal from the use case's repository and emits it as one value into the
 * given collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.ESimPendingModal
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetNetworkPassContentUseCase.emitESimPendingError(collector: FlowCollector<ESimPendingModal>) {
    collector.emit(repository.getESimPendingModal())
}
