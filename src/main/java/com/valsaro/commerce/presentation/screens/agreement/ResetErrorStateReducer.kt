/*
 * Stateless reducer that clears any error in the state, keeping all other fields unchanged.
 */
package com.valsaro.commerce.presentation.screens.agreement

private object ResetErrorStateReducer: (AgreementBottomSheetState) -> AgreementBottomSheetState {
    override fun invoke(state: AgreementBottomSheetState): AgreementBottomSheetState =
        state.copy(error = null)
}
