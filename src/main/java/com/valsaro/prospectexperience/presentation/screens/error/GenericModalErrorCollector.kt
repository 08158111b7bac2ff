/*
 * Hands each GenericModal that a flow emits to viewModel.displayGenericError with GO_BACK as the
 * button action.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

class GenericModalErrorCollector(private val viewModel: ErrorViewModel) :
    FlowCollector<GenericModal> {

    override suspend fun emit(model: GenericModal) = viewModel.displayGenericError(
        model,
        PrimaryButtonAction.GO_BACK
    )
}
