/*
 * Emits the repository's eSim availability confirm screen model once through a flow, then
 * completes.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableConfirmScreenAEMModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @return Fetch eSimAvailability Confirm Screen
 */
internal fun GetNetworkPassContentUseCase.getESimAvailabilityScreen(): Flow<AvailableConfirmScreenAEMModel> = flow {
    // Called inside the flow builder, so it runs in the collector's coroutine context.
    val availableConfirmScreenAEMModel = repository.getAvailableConfirmScreenAEMModel()
    emit(availableConfirmScreenAEMModel)
}
