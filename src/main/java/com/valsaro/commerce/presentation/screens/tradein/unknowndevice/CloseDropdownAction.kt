/*
 * Callable that collapses a dropdown by setting the shared expanded state to false.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.MutableState

private class CloseDropdownAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
