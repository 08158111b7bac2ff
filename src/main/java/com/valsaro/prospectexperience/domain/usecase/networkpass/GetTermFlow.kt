/*
 * Fetches the Term from the shared use case's repository and emits exactly one value to the
 * collector.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.Term
import kotlinx.coroutines.flow.FlowCollector

internal class GetTermFlow(private val useCase: GetNetworkPassContentUseCase) {


    suspend operator fun invoke(collector: FlowCollector<Term>) {
        val data = useCase.repository.getTerm()
        collector.emit(data)
    }
}
