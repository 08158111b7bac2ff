package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Colours of the snack bars by role, with the tints of their leading icon for the normal, success
 * and error kinds. TWColours builds it from its snackbar and alert message sets.
 */
data class SnackBarColours(
    val background: Color,
    val content: Color,
    val action: Color,
    val successTint: Color,
    val errorTint: Color,
) {
    val normalTint: Color get() = content
    val defaultTint: Color get() = content
    val icon: Color get() = content
    val text: Color get() = content
}
