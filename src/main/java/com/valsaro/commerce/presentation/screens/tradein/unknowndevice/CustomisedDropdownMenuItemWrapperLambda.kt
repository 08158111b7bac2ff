/*
 * Holds one row's text, selected and enabled flags and click handler, and hands them to
 * CustomisedDropdownMenuItem when invoked in composition.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.Composable

internal class CustomisedDropdownMenuItemWrapperLambda(
    val text: String,
    val selected: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
) {

    /**
     * Arguments go by position, so their order must follow CustomisedDropdownMenuItem's
     * parameters.
     */
    @Composable
    operator fun invoke() = CustomisedDropdownMenuItem(
        text,
        selected,
        enabled,
        onClick
    )
}
