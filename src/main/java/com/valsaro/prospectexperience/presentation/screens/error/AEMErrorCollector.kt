/*
 * Turns each domain CommonErrorAEMModel that a flow emits into a full-screen error on the shared
 * ErrorViewModel. Each CTA is mapped to an ErrorViewModel.AEMErrorCTA, and the list is wrapped
 * with the title and content in ErrorViewModel's own CommonErrorAEMModel. That model is converted
 * with toDabError and stored through updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CommonErrorAEMModel
import kotlinx.coroutines.flow.FlowCollector

class AEMErrorCollector(private val viewModel: ErrorViewModel) :
    FlowCollector<CommonErrorAEMModel> {

    override suspend fun emit(model: CommonErrorAEMModel) {
        val ctas = mutableListOf<ErrorViewModel.AEMErrorCTA>()
        with(model) {
            // CTAs keep the order they arrive in. A match is the first PrimaryButtonAction
            // constant whose action string equals ctaAction.
            this.cta.forEach { cta ->
                // Unknown action strings map to a null action
                ctas.add(ErrorViewModel.AEMErrorCTA(cta.ctaTitle, PrimaryButtonAction.values()
                    .firstOrNull { it.action == cta.ctaAction }, cta.isPrimary))
            }

            val aemErrorModel = ErrorViewModel.CommonErrorAEMModel(
                title = this.title,
                content = this.content,
                cta = ctas,
            )

            val state = FullScreenErrorState(
                dabError = aemErrorModel.toDabError(),
            )
            viewModel.updateState {
                it.withFullScreenErrorState(state)
            }
        }
    }
}
