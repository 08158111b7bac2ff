package com.valsaro.commerce.domain.usecase.errorhandling

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import javax.inject.Inject

class LogErrorImpressionUseCase @Inject constructor(private val analyticsManager: UpgradeBaseAnalyticsManager) {
    fun logImpression(error : ApplicationGlobalError) {
        // The error description fills both the label and the error description, and severity is
        // always sent as the string "1".
        analyticsManager.trackScreen(
           label =  error.description,
            eventAction = error.message,
            screenNameAdobe = "Error",
            screenName = "Error",
            httpStatusCode = error.errorCode,
            description = error.description,
            error = "1",
            isError = true,
        )
    }

}
