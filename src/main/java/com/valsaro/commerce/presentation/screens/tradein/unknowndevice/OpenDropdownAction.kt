/*
 * Callable that expands a dropdown by setting the shared expanded state to true.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.MutableState

private class OpenDropdownAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
