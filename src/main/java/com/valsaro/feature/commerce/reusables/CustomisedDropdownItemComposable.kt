package com.valsaro.feature.commerce.reusables

import androidx.compose.runtime.Composable

/**
 * Renders a single customised dropdown item.
 *
 * @param label The text label of the dropdown item.
 * @param selected Passed through as the item's selected flag.
 * @param enabled Passed through as the item's enabled flag.
 * @param onClick Invoked when the dropdown item is clicked.
 */
@Composable
internal fun CustomisedDropdownItemComposable(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Every argument is passed straight through and this function keeps no state, so the caller
    // owns the selected and enabled flags and what the click does.
    CustomisedDropdownMenuItem(
        text = label,
        selected = selected,
        enabled = enabled,
        onClick = onClick
    )
}
