package com.valsaro.chat

import com.valsaro.core.featureflags.domain.model.FeatureStatus
import timber.log.Timber

/**
 *
 * Collects the value of chatExperience flags and invokes the matching callback
 *
 * @param flagName this is flagName to collect
 * @param onFeatureFlagStatusON this is onFeatureFlagStatusON callback
 * @param onFeatureFlagStatusOFF this is onFeatureFlagStatusOFF callback
 */

internal suspend fun ChatHandlerImpl.collectChatExperienceFlags(
    flagName: String,
    onFeatureFlagStatusON: (() -> Unit)?,
    onFeatureFlagStatusOFF: (() -> Unit)?,
) {
    // With no use case or no flow, nothing is collected and neither callback runs. Otherwise each
    // emission runs one callback for as long as the flow lasts.
    getFeatureFlagByNameUseCase(
        "general", flagName
    ).collect { value ->
        Timber.tag("<LP-SDK> ").d("chatExperience flags value: $value")
        updateFeatureFlags(value)
        // A null value is treated the same as a flag that is off.
        if (value != null && value.status == FeatureStatus.ON) {
            onFeatureFlagStatusON?.invoke()
        } else {
            onFeatureFlagStatusOFF?.invoke()
        }
    }
}
