/*
 * Fetches the current-customer modal through the use case's repository and emits it to the
 * supplied collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.CurrentCustomerModal
import kotlinx.coroutines.flow.FlowCollector

class GetWeHaveMetErrorCollector(private val useCase: GetNetworkPassContentUseCase) {
    /**
     * Each call asks the repository again, because this class holds no value of its own.
     */
    suspend fun collect(collector: FlowCollector<CurrentCustomerModal>) = collector.emit(useCase.repository.getCurrentCustomerModal())
}
