/*
 * Records whether the user is a new trial customer by passing the flag to the local repository in
 * one suspend call.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor

import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository

class SaveNewTrialCustomerUseCase(
    val localRepository: NetworkPassLocalRepository
) {
    suspend fun saveNewTrialCustomerTransaction(isNewTrialCustomer: Boolean) =
        localRepository.saveNewTrialCustomer(isNewTrialCustomer)
}
