/*
 * Forwards two eSim queries to the injected eSim repository and returns each result unchanged.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.repository.ESimRepository
import javax.inject.Inject

/**
 * UseCase for getting eSim related data
 */

class GetESimUseCase @Inject constructor(private val eSimRepository: ESimRepository) {

    fun getESimAvailability() = eSimRepository.observeESimState()

    /**
     * Nothing is cached here, so each call asks the repository again.
     */
    fun dualEsimAvailability() = eSimRepository.isDualESimCompatible()
}
