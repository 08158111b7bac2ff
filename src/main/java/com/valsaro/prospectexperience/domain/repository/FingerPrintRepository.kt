package com.valsaro.prospectexperience.domain.repository

import kotlinx.coroutines.flow.Flow

interface FingerPrintRepository {
    /**
     * Emissions are typed Any, so collectors must cast each state value themselves.
     */
    fun observeFingerPrintState(): Flow<Any>
}
