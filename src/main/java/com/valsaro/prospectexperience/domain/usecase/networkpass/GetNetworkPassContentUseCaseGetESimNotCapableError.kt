/*
 * Provides the not-eSim popup content for the eSim-not-capable error as a one-value flow.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.NotESimModal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @return Fetch eSimNotCapableError Screen
 */
internal fun GetNetworkPassContentUseCase.getESimNotCapableError(): Flow<NotESimModal> = flow {
    // Read lazily on collection; a failure here reaches the collector instead of an emission.
    val notESimPopupModal = repository.getNotESimPopupModal()
    emit(notESimPopupModal)
}
