/*
 * Emits the generic popup modal, read through the use case's repository, into a caller's flow
 * collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

class GetUserGenericErrorCollector(private val useCase: GetNetworkPassContentUseCase) {
    /**
     * Emits once per call; emit suspends until the downstream collector has handled the value.
     */
    suspend fun collect(collector: FlowCollector<GenericModal>) = collector.emit(useCase.repository.getGenericPopupModal())
}
