/*
 * Wraps the error-impression logging use case as a one-argument callback that passes the error
 * through unchanged.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

/**
 * handlePrimaryButtonError supplies this as the global error handler's impression analytics.
 */
internal class PrimaryButtonClickLogImpression(
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
) : (ApplicationGlobalError) -> Unit {
    override fun invoke(error: ApplicationGlobalError) {
        logErrorImpressionUseCase.logImpression(error)
    }
}
