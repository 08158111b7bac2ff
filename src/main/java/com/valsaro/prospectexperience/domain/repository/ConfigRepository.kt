package com.valsaro.prospectexperience.domain.repository

import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    /**
     * Emissions are typed Any, so collectors must cast each value themselves.
     */
    fun observeConfig(): Flow<Any>
}
