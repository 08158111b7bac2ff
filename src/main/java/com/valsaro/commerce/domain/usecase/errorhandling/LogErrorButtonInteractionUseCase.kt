package com.valsaro.commerce.domain.usecase.errorhandling

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import javax.inject.Inject

/**
 * The CTA action is both the label and part of the event action. For example, "Retry" gives
 * "Upgrade User Retry Clicked".
 */
class LogErrorButtonInteractionUseCase @Inject constructor(private val analyticsManager : UpgradeBaseAnalyticsManager) {
    fun logButtonInteraction(ctaAction: String, error: ApplicationGlobalError) {
       analyticsManager.trackEvent(
            label = ctaAction,
            eventAction = "Upgrade User ${ctaAction} Clicked",
            screenNameAdobe = "Error",
            screenName = "Error",
            httpStatusCode = error.errorCode,
            description = error.description,
           error = "1",
            isError = true
        )
    }
}
