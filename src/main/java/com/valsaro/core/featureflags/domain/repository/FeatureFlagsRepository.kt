/*
 * Supplies the whole FeatureFlags model through a single suspending call.
 */
package com.valsaro.core.featureflags.domain.repository

import com.valsaro.core.featureflags.domain.model.FeatureFlags

interface FeatureFlagsRepository {

    suspend fun getFeatureFlags(): FeatureFlags

}
