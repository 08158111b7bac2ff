/*
 * Captures one FullScreenErrorState at construction and, each time it is applied to an
 * ErrorScreenState, returns the result of ErrorScreenState.withFullScreenErrorState for that
 * error.
 */
package com.valsaro.prospectexperience.presentation.screens.error

//╔══════════════════════════════════╗
//║     ErrorViewModelDisplayZipCodeErrorLambda      ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelDisplayZipCodeErrorLambda(
    private val fullScreenErrorState: FullScreenErrorState,
) : (ErrorScreenState) -> ErrorScreenState {
    override fun invoke(original: ErrorScreenState): ErrorScreenState = ErrorScreenState.withFullScreenErrorState(original = original, fullScreenErrorState = fullScreenErrorState)
}
//endregion
