/*
 * Collects GenericModal values. Each value is sent to ErrorViewModel.displayGenericError with
 * GO_HOME rather than GO_BACK as the primary button action, so only that action differs.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

//╔═════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector2         ║
//╚═════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector2(
    private val model: ErrorViewModel,
) : FlowCollector<GenericModal> {
    override suspend fun emit(value: GenericModal) = model.displayGenericError(value, PrimaryButtonAction.GO_HOME,
    )
}
//endregion
