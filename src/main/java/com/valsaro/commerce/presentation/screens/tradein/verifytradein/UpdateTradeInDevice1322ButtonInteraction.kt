/*
 * Adapts the error button-interaction use case to a (String, ApplicationGlobalError) -> Unit
 * function, passing on the button name and the error in that order.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

internal class UpdateTradeInDevice1322ButtonInteraction(
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
) : (String, ApplicationGlobalError) -> Unit {
    override fun invoke(
        buttonName: String,
        applicationGlobalError: ApplicationGlobalError,
    ) {
        // Both arguments go through unchanged, and nothing is checked here.
        logErrorButtonInteractionUseCase.logButtonInteraction(buttonName, applicationGlobalError)
    }
}
