/*
 * Wraps the error button-interaction use case as a two-argument function value, forwarding the CTA
 * action string and the error unchanged to logButtonInteraction.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

internal class LogButtonInteractionReference(private val receiver: LogErrorButtonInteractionUseCase) :
    (String, ApplicationGlobalError) -> Unit {
    override fun invoke(ctaAction: String, error: ApplicationGlobalError) {
        receiver.logButtonInteraction(ctaAction, error)
    }
}
