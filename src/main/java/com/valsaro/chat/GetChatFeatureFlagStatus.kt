package com.valsaro.chat

import com.valsaro.core.featureflags.domain.model.FeatureStatus
import timber.log.Timber

/**
 *
 * Collects the value of chat feature flag and, when it is on, checks the chat experience flags
 *
 * @param onUpdateChatIcon this is onUpdateChatIcon callback
 */
internal suspend fun ChatHandlerImpl.collectChatFeatureFlagStatus(
    onUpdateChatIcon: (() -> Unit)?,
) {
    getFeatureFlagByNameUseCase(
        "general", "chat"
    ).collect { value ->
        Timber.tag("<LP-SDK> ").d("chat feature flag value: $value")
        updateFeatureFlags(value)
        // When the chat flag is off or null, nothing below runs, including the icon update.
        if (value != null && value.status == FeatureStatus.ON) {
            // Only the third argument carries a callback, so EngagementResponseLauncher is the
            // only action this check can trigger.
            checkExperienceFlag(
                "chat_engagement_enabled",
                null,
            ) {
                EngagementResponseLauncher(lazyOf(this))()
            }

            checkExperienceFlag(
                "chat_authenticated_experience", null, null
            )
            onUpdateChatIcon?.invoke()
        }
    }
}
