/*
 * Exposes configuration as a Flow of GiffenConfig values for callers to collect.
 */
package com.valsaro.prospectexperience.domain.repository

import com.valsaro.prospectexperience.domain.model.config.GiffenConfig
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    fun observeConfig(): Flow<GiffenConfig>
}
