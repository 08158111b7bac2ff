/*
 * Turns each GenericModal that a flow emits into a full-screen error with a single button mapped
 * to GO_HOME. The error is stored through the shared ErrorViewModel's updateState.
 * GenericModalErrorCollector, by contrast, routes the same model type to displayGenericError.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import kotlinx.coroutines.flow.FlowCollector

class ZipCodeErrorCollector(private val viewModel: ErrorViewModel) :
    FlowCollector<GenericModal> {

    override suspend fun emit(model: GenericModal) {
        val ctas = mutableListOf<ErrorViewModel.AEMErrorCTA>(
            ErrorViewModel.AEMErrorCTA(
                ctaTitle = model.genericErrorPrimaryButton,
                ctaAction = PrimaryButtonAction.GO_HOME,
                false
            )
        )
        // All three texts are required: title, subtitle and description each go through !!, so a
        // null in any one throws before the state is touched.
        val errorModel = ErrorViewModel.CommonErrorAEMModel(
            title = model.genericErrorTitle!!,
            content = model.genericErrorSubtitle!!,
            cta = ctas,
            description = model.genericErrorDescription!!

        )

        val state = FullScreenErrorState(
            errorModel.toDabError()
        )
        viewModel.updateState {
            it.withFullScreenErrorState(state)
        }
    }
}
