/*
 * Clears the stored trial order id with a single suspend call to the local repository, adding no
 * dispatcher switch of its own.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor

import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository

class DeleteTrialOrderIdUseCase(
    val localRepository: NetworkPassLocalRepository
) {
    suspend fun deleteTrialOrderId() = localRepository.deleteTrialOrderId()
}
