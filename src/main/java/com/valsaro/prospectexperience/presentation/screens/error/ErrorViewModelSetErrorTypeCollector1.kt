/*
 * Collects GenericModal values. Each value is passed to ErrorViewModel.displayGenericError with
 * GO_BACK as the primary button action, which leaves building the screen to the view model.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

//╔═════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector1         ║
//╚═════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector1(
    private val model: ErrorViewModel,
) : FlowCollector<GenericModal> {
    override suspend fun emit(value: GenericModal) = model.displayGenericError(value, PrimaryButtonAction.GO_BACK)
}
//endregion
