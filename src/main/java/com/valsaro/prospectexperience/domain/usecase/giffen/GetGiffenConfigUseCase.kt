package com.valsaro.prospectexperience.domain.usecase.giffen

import com.valsaro.prospectexperience.domain.repository.ConfigRepository

/**
 * UseCase for getting giffen configuration data
 */

class GetGiffenConfigUseCase(private val configRepository: ConfigRepository) {

}
