package com.valsaro.feature.commerce.reusables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * A composable function that renders a dropdown arrow icon.
 *
 * The icon's tint colour is sourced from the application's theme.
 */
@Composable
internal fun DropdownIconComposable() {
    // Screen readers announce contentDescription. The tint is looked up through currentColours()
    // on each composition, so it follows the active theme.
    Icon(
        imageVector = Icons.Default.ArrowDropDown,
        contentDescription = "Dropdown",
        tint = LocalTWTheme.current.currentColours().icons.tint
    )
}
