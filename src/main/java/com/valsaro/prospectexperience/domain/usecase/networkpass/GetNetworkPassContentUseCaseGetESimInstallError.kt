/*
 * Provides the eSim uninstall modal content for the install error screen as a flow that emits one
 * value.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.model.errorModal.ESimUnInstallModal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @return Fetch eSimInstallError Screen
 */
internal fun GetNetworkPassContentUseCase.getESimInstallError(): Flow<ESimUnInstallModal> = flow {
    val eSimUnInstallModal = repository.getESimUnInstallModal()
    // The flow completes after this single emission.
    emit(eSimUnInstallModal)
}
