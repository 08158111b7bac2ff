/*
 * Wraps the error-impression use case as an (ApplicationGlobalError) -> Unit function object that
 * passes each error on unchanged.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

/**
 * It holds nothing but the use case, so one instance can be reused.
 */
internal class UpdateTradeInDevice1321LogImpression(
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
) : (ApplicationGlobalError) -> Unit {
    override fun invoke(applicationGlobalError: ApplicationGlobalError) {
        logErrorImpressionUseCase.logImpression(applicationGlobalError)
    }
}
