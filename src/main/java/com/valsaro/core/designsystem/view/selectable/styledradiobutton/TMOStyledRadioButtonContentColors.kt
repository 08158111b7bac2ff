/*
 * Holds seven Compose colors together: title, body and status text, status icon, selected and
 * unselected border, and background.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.ui.graphics.Color

/**
 * As a data class, two instances are equal when all colors match, and copy() can change one color.
 */
internal data class TMOStyledRadioButtonContentColors(
    val titleText: Color,
    val bodyText: Color,
    val statusText: Color,
    val statusIcon: Color,
    val selectedBorder: Color,
    val unselectedBorder: Color,
    val background: Color
)
