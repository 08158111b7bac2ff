/*
 * Wraps the repository's completed page content in a flow that emits it once.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CompletedAEMContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @return Network Pass Complete Page Content Model
 */
internal fun GetNetworkPassContentUseCase.getCompletedScreenContent(): Flow<CompletedAEMContent> = flow {
    // Any exception thrown here ends the flow and reaches the collector.
    val completedPageContent = repository.getCompletedAEMContent()
    emit(completedPageContent)
}
