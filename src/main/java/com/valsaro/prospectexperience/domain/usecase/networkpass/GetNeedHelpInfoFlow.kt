/*
 * Emits a single NeedHelpInfo, read from the shared use case's repository, to the collector; a
 * failed read emits nothing.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NeedHelpInfo
import kotlinx.coroutines.flow.FlowCollector

internal class GetNeedHelpInfoFlow(private val useCase: GetNetworkPassContentUseCase) {

    suspend operator fun invoke(collector: FlowCollector<NeedHelpInfo>) {
        collector.emit(useCase.repository.getNeedHelpInfo())
    }
}
