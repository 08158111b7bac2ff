/*
 * Wraps the repository's check-eligible page content in a flow that emits it once, then completes.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.CheckEligibleAEMModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @return Network Pass Check Eligible Page Content Model
 */
internal fun GetNetworkPassContentUseCase.getCheckEligibleContent(): Flow<CheckEligibleAEMModel> = flow {
    // Runs only when the flow is collected, and again on every collection.
    val eligibleContent = repository.getCheckEligibleAEMModel()
    emit(eligibleContent)
}
