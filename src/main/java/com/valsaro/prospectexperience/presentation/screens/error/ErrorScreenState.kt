package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.exception.ErrorType

data class ErrorScreenState(
    val fullScreenErrorState: FullScreenErrorState,
    val errorType: ErrorType?,
    val primaryButtonAction: PrimaryButtonAction?,
    val linkActionType: LinkActionType?
) {

    companion object {

        /**
         * Returns a copy changing only fullScreenErrorState; other fields pass through unchanged.
         * Being a companion extension, outside callers must import it.
         */
        fun ErrorScreenState.withFullScreenErrorState(
            fullScreenErrorState: FullScreenErrorState
        ): ErrorScreenState = copy(
            fullScreenErrorState = fullScreenErrorState,
            errorType = errorType,
            primaryButtonAction = primaryButtonAction,
            linkActionType = linkActionType
        )
    }
}
