/*
 * Collects GenericModal values. Each value is handed to ErrorViewModel.displayGenericError with
 * GO_BACK as the primary action, so the view model decides how the screen is built.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector19        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector19(
    private val model: ErrorViewModel,
) : FlowCollector<GenericModal> {
    override suspend fun emit(value: GenericModal) = model.displayGenericError(value, PrimaryButtonAction.GO_BACK)
}
//endregion
