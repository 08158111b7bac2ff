/*
 * Collects GenericModal values. Each value is forwarded to ErrorViewModel.displayGenericError with
 * GO_BACK as the primary button action, and the view model handles the rest.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector20        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector20(
    private val model: ErrorViewModel,
) : FlowCollector<GenericModal> {
    override suspend fun emit(value: GenericModal) = model.displayGenericError(value, PrimaryButtonAction.GO_BACK)
}
//endregion
