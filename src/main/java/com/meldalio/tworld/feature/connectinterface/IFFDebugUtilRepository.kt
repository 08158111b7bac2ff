package com.meldalio.tworld.feature.connectinterface

import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag

/**
 * Programmable debug util for testing feature flags
 */
internal interface IFFDebugUtilRepository {
    /**
     * Internal to this module. Every mutator takes a flag, while the is* queries below take none.
     */
    fun overrideFeatureFlag(flag: DUFeatureFlag)
    fun enableFeatureFlag(flag: DUFeatureFlag)
    fun disableFeatureFlag(flag: DUFeatureFlag)
    fun clearFeatureFlagOverride(flag: DUFeatureFlag)
    fun isDebugUtilAvailable(): Boolean
    fun isDebugOverrideActive(): Boolean
    fun resetFeatureFlag(flag: DUFeatureFlag)
    fun isFeatureOverridden(): Boolean
    fun isFeatureEnabled(): Boolean
    fun isLoggingEnabled(): Boolean
}
