/*
 * Wraps LogErrorImpressionUseCase as a plain function, so invoking it with an
 * ApplicationGlobalError logs that error's impression.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

internal class ErrorImpressionLogger(private val useCase: LogErrorImpressionUseCase) :
    (ApplicationGlobalError) -> Unit {
    override fun invoke(error: ApplicationGlobalError) {
        useCase.logImpression(error)
    }
}
