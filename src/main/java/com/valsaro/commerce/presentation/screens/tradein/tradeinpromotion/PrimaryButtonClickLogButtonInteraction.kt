/*
 * Wraps the button-interaction logging use case as a two-argument callback that passes the action
 * string and the error through unchanged.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

/**
 * handlePrimaryButtonError hands this to the global error handler as its interaction analytics.
 */
internal class PrimaryButtonClickLogButtonInteraction(
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
) : (String, ApplicationGlobalError) -> Unit {
    override fun invoke(
        ctaAction: String,
        error: ApplicationGlobalError,
    ) {
        logErrorButtonInteractionUseCase.logButtonInteraction(ctaAction, error)
    }
}
