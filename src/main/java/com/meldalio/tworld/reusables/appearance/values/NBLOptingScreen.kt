/*
 * Holds sizes for a rounded button with icon; its line height defaults to TextUnit.Unspecified
 * instead of a fixed sp value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

data class NBLOptingScreen(
    val roundedButtonWithIconFontSize: TextUnit = 20.sp,
    val roundedButtonWithIconLineHeight: TextUnit = TextUnit.Unspecified,
)
