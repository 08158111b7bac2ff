/*
 * Hands back the config repository's observeConfig result unchanged; the repository comes in
 * through an injected constructor.
 */
package com.valsaro.prospectexperience.domain.usecase.giffen

import com.valsaro.prospectexperience.domain.repository.ConfigRepository
import javax.inject.Inject

/**
 * UseCase for getting giffen configuration data
 */

class GetGiffenConfigUseCase @Inject constructor(private val configRepository: ConfigRepository) {

    fun getGiffenConfig() = configRepository.observeConfig()
}
