/*
 * Emits the AccountSubmitAEMContent from the repository's getAccountSubmitAEMContentAlt call into
 * the collector as a single value.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountSubmitAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetNetworkPassContentUseCase.emitHangTightContent(collector: FlowCollector<AccountSubmitAEMContent>) {
    collector.emit(repository.getAccountSubmitAEMContentAlt())
}
