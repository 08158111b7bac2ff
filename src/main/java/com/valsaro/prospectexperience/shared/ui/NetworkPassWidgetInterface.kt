package com.valsaro.prospectexperience.shared.ui

import androidx.compose.runtime.Composable

interface NetworkPassWidgetInterface {
    /**
     * onEvent is handed a lambda, not a value; the receiver decides when to invoke it.
     */
    @Composable
    fun renderWidget(enabled: Boolean, onEvent: (networkPassWidgetEvent: () -> Unit) -> Unit)
}
