/*
 * Turns the view model into a retry callback that sends TryAgainClicked to its onEvent when
 * invoked.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * adapter for [ErrorViewCard] function call.
 */
class ErrorViewCardTryAgain(
    private val accessoriesViewModel: AccessoriesViewModel,
):() -> Unit {
    override fun invoke() {
        accessoriesViewModel.onEvent(AccessoriesEvent.TryAgainClicked)
    }
}
