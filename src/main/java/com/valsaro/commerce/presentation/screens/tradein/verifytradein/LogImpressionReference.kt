/*
 * Wraps the error-impression use case as a function value that forwards each error it receives to
 * logImpression, for use as a callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

internal class LogImpressionReference(private val receiver: LogErrorImpressionUseCase) :
    (ApplicationGlobalError) -> Unit {

    override fun invoke(error: ApplicationGlobalError) {
        receiver.logImpression(error)
    }
}
