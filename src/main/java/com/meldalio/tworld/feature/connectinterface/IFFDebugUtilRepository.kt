/*
 * Declares how to read named feature-flag statuses and a logging switch, and how to override,
 * enable, disable, clear or reset a DUFeatureFlag. Only loadABExperiments suspends, so it must be
 * called from a coroutine.
 */
package com.meldalio.tworld.feature.connectinterface

import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag

/**
 * Programmable debug util for testing feature flags
 */
interface IFFDebugUtilRepository {
    fun getParentFeatureStatus(): Boolean
    fun getWatchTrackingFeatureStatus(): Boolean
    fun getMVPFeatureStatus(): Boolean
    fun getNBLFeatureStatus(): Boolean
    fun getGooglePlacePreviewFeatureStatus(): Boolean
    fun overrideFeatureFlag(featureFlag: DUFeatureFlag)
    fun enableFeatureFlag(featureFlag: DUFeatureFlag)
    fun disableFeatureFlag(featureFlag: DUFeatureFlag)
    fun clearFeatureFlagOverride(featureFlag: DUFeatureFlag)
    fun resetFeatureFlag(featureFlag: DUFeatureFlag)
    fun isLoggingEnabled(): Boolean
    suspend fun loadABExperiments()
}
