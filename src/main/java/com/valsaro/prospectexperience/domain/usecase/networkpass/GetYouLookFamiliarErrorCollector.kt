/*
 * Emits the you-look-familiar popup modal, read through the use case's repository, into the
 * caller's collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.YouLookFamiliarModal
import kotlinx.coroutines.flow.FlowCollector

class GetYouLookFamiliarErrorCollector(private val useCase: GetNetworkPassContentUseCase) {
    /**
     * The repository call runs before emit, so if it throws, nothing is emitted.
     */
    suspend fun collect(collector: FlowCollector<YouLookFamiliarModal>) = collector.emit(useCase.repository.getYouLookFamiliarPopupModal())
}
