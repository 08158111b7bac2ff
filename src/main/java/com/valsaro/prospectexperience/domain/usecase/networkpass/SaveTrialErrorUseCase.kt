/*
 * Holds the local network-pass repository it is given as a public property.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository

class SaveTrialErrorUseCase(
    val localRepository: NetworkPassLocalRepository
)
