/*
 * Stateless reducer that marks loading finished, returning a copy with every other field
 * unchanged.
 */
package com.valsaro.commerce.presentation.screens.agreement

private object StopLoadingReducer: (AgreementBottomSheetState) -> AgreementBottomSheetState {
    override fun invoke(state: AgreementBottomSheetState): AgreementBottomSheetState =
        state.copy(isLoading = false)
}
