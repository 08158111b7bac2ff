/*
 * Wraps the AddACardScreen composable call in a class that holds its state and event callback.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.Composable

internal class AddACardScreen6(
    private val uiState: AddACardState,
    private val onEvent: (AddACardEvent) -> Unit
) {
    @Composable
    fun invoke() {
        AddACardScreen(uiState, onEvent)
    }
}
