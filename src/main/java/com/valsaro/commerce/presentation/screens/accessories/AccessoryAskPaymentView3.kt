/*
 * A composable wrapper that renders AccessoryAskPaymentView with the values captured at
 * construction, passed through unchanged. A new instance is needed for the view to receive
 * different state or callbacks.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

class AccessoryAskPaymentView3(
    private val onEvent: (AccessoriesEvent) -> Unit,
    private val state: AccessoriesState,
    private val isAccessoryAdded: Boolean,
    private val onAccessorySelectionDone: (Boolean) -> Unit,
    private val onDoneClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
        AccessoryAskPaymentView(
            onEvent = onEvent,
            state = state,
            isAccessoryAdded = isAccessoryAdded,
            onAccessorySelectionDone = onAccessorySelectionDone,
            onDoneClicked = onDoneClicked
        )
    }
}
