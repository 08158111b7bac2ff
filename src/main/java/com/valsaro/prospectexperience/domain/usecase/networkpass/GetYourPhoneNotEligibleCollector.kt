/*
 * Passes the repository's not-eSIM modal, reached through the use case, to the given collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.NotESimModal
import kotlinx.coroutines.flow.FlowCollector

class GetYourPhoneNotEligibleCollector(private val useCase: GetNetworkPassContentUseCase) {
    /**
     * Returns emit's Unit result, so the call completes once the value is delivered.
     */
    suspend fun collect(collector: FlowCollector<NotESimModal>) = collector.emit(useCase.repository.getNotESimModal())
}
