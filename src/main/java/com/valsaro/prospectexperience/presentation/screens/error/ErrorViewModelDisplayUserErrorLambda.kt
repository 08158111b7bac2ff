/*
 * Wraps one FullScreenErrorState as a state-update function that returns the given
 * ErrorScreenState with that error set through ErrorScreenState.withFullScreenErrorState, leaving
 * the other fields to that helper.
 */
package com.valsaro.prospectexperience.presentation.screens.error

//╔════════════════════════════════════╗
//║     ErrorViewModelDisplayUserErrorLambda         ║
//╚════════════════════════════════════╝
//region objects
internal class ErrorViewModelDisplayUserErrorLambda(
    private val fullScreenErrorState: FullScreenErrorState,
) : (ErrorScreenState) -> ErrorScreenState {
    override fun invoke(original: ErrorScreenState): ErrorScreenState = ErrorScreenState.withFullScreenErrorState(original = original, fullScreenErrorState = fullScreenErrorState)
}
//endregion
