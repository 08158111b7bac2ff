/*
 * A reducer holding one FullScreenErrorState; invoking it returns
 * ErrorScreenState.withFullScreenErrorState of the given state and that value.
 */
package com.valsaro.prospectexperience.presentation.screens.error

internal class ErrorViewModelDisplayESimNotAvailableError1(private val fullScreenErrorState: FullScreenErrorState) :
    Function1<ErrorScreenState, ErrorScreenState> {
    override fun invoke(state: ErrorScreenState): ErrorScreenState {
        return ErrorScreenState.withFullScreenErrorState(state,fullScreenErrorState)
    }
}
