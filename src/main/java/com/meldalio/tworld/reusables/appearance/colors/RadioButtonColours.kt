package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Colours of a radio button by state. TWColours builds it from its radio and text sets.
 */
data class RadioButtonColours(
    val selected: Color,
    val selectedPressed: Color,
    val unselected: Color,
    val unselectedPressed: Color,
    val disabledSelected: Color,
    val disabledUnselected: Color,
)
