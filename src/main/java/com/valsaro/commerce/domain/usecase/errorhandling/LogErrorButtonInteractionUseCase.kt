package com.valsaro.commerce.domain.usecase.errorhandling

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import javax.inject.Inject

/**
 * The CTA action is both the event name and part of the screen title. For example, "Retry" gives
 * "Upgrade User Retry Clicked".
 */
class LogErrorButtonInteractionUseCase @Inject constructor(private val analyticsManager : UpgradeBaseAnalyticsManager) {
    fun logButtonInteraction(ctaAction: String, error: ApplicationGlobalError) {
       analyticsManager.trackEvent(
            eventName = ctaAction,
            screenTitle = "Upgrade User ${ctaAction} Clicked",
            clickSource = "Error",
            pageType = "Error",
            errorCode = error.errorCode,
            errorDetail = error.description,
           errorSeverity = "1"
        )
    }
}
