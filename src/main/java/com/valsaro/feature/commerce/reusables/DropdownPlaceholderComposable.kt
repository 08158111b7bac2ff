package com.valsaro.feature.commerce.reusables

import androidx.compose.runtime.Composable

/**
 * An empty composable that emits no UI.
 */
@Composable
internal fun DropdownPlaceholderComposable() {
}
