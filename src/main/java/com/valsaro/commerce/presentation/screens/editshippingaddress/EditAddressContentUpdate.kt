/*
 * Holds the event callback and state, and when invoked during composition renders
 * EditAddressContent with them.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable

class EditAddressContentUpdate(
    private val onEvent: (EditShippingAddressEvent) -> Unit,
    private val uiState: EditShippingState
) {

    @Composable
    operator fun invoke() {
        EditAddressContent(onEvent, uiState)
    }
}
