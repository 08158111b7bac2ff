package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.domain.repository.ESimRepository

/**
 * UseCase for getting eSim related data
 */

class GetESimUseCase(private val eSimRepository: ESimRepository) {

}
