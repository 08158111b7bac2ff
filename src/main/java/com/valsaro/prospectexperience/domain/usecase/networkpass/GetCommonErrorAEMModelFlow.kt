/*
 * Reads the common error content through the shared use case's repository and emits that one value
 * into a collector supplied by the caller.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CommonErrorAEMModel
import kotlinx.coroutines.flow.FlowCollector

internal class GetCommonErrorAEMModelFlow(
    private val useCase: GetNetworkPassContentUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<CommonErrorAEMModel>) {
        // If this read throws, the exception reaches the caller and nothing is emitted.
        val data = useCase.repository.getCommonErrorAEMModel()
        collector.emit(data)
    }
}
