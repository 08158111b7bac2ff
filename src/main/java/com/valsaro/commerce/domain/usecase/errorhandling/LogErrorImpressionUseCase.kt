package com.valsaro.commerce.domain.usecase.errorhandling

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import javax.inject.Inject

class LogErrorImpressionUseCase @Inject constructor(private val analyticsManager: UpgradeBaseAnalyticsManager) {
    fun logImpression(error : ApplicationGlobalError) {
        // The error description fills both the screen title and the error detail, and severity is
        // always sent as the string "1".
        analyticsManager.trackScreen(
           screenTitle =  error.description,
            screenSubTitle = error.message,
            clickSource = "Error",
            pageType = "Error",
            errorCode = error.errorCode,
            errorDetail = error.description,
            errorSeverity = "1",
        )
    }

}
