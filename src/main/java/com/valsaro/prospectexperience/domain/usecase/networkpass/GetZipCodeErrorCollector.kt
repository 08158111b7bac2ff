/*
 * Emits the repository's generic error modal, obtained through the use case, to the caller's
 * collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

class GetZipCodeErrorCollector(private val useCase: GetNetworkPassContentUseCase) {
    /**
     * Uses the same GenericModal type as the user generic collector but reads getGenericErrorModal
     * rather than getGenericPopupModal.
     */
    suspend fun collect(collector: FlowCollector<GenericModal>) = collector.emit(useCase.repository.getGenericErrorModal())
}
