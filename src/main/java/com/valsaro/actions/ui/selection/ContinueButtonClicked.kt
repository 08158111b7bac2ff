package com.valsaro.actions.ui.selection

import action.AuthSelectionViewModel
import com.valsaro.actions.domain.model.VerificationCodeRequest

internal suspend fun continueButtonClicked(
    selectionState: AuthSelectionState,
    viewModel: AuthSelectionViewModel
) {
    // Requires selectedItemIndex to be a valid index into selectionItemList. A null list leaves
    // nothing to continue with, so nothing is done.
    val selectedItemType =
        (selectionState.selectionItemList ?: return).get(selectionState.selectedItemIndex)?.type
    if (selectedItemType == "sq") {
        viewModel.mutableState.value = selectionState.copy(launchSecQuestions = true)
    } else {
        val verificationDeliveryRequest = VerificationCodeRequest(
            viewModel.actionsInput.oauthParams,
            viewModel.mutableState.value.selectionItemList?.get(selectionState.selectedItemIndex)!!
        )
        // Suspends until the use case flow completes, with each emission handled by the collector.
        viewModel.verificationCodeUseCase.invoke(verificationDeliveryRequest)
            .collect(ContinueResultCollector(viewModel, selectionState))
    }
}
