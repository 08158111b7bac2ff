/*
 * Holds the error screen's immutable state: full-screen content, error type, and the button and
 * link actions; changes are made by copying, never by mutating.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.exception.ErrorType

data class ErrorScreenState(
    val fullScreenErrorState: FullScreenErrorState,
    val errorType: ErrorType?,
    val primaryButtonAction: PrimaryButtonAction?,
    val linkActionType: LinkActionType?
) {

    /**
     * Returns a copy changing only fullScreenErrorState; other fields pass through unchanged.
     */
    fun withFullScreenErrorState(fullScreenErrorState: FullScreenErrorState): ErrorScreenState =
        copy(fullScreenErrorState = fullScreenErrorState)

    companion object {

        // Delegates to the instance method, so both forms return the same copy and leave original
        // unchanged.
        fun withFullScreenErrorState(
            original: ErrorScreenState,
            fullScreenErrorState: FullScreenErrorState
        ): ErrorScreenState = original.withFullScreenErrorState(fullScreenErrorState)
    }
}
