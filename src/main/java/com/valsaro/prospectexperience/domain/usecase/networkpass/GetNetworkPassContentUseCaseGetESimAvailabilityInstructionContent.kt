/*
 * Emits the repository's current order result, typed as the eSim availability instruction screen
 * model, once as a flow.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableInstructionScreenAEMModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @return eSim Availability Instruction Screen Content Model
 */
internal fun GetNetworkPassContentUseCase.getESimAvailabilityInstructionContent(): Flow<AvailableInstructionScreenAEMModel> = flow {
    // Deferred until a collector subscribes; each new collector triggers a fresh fetch.
    val eSimAvailableScreens = repository.fetchCurrentOrder()
    emit(eSimAvailableScreens)
}
