/*
 * Groups the colours for a styled radio button's text, status, borders and background.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.ui.graphics.Color

internal data class CommerceStyledRadioButtonContentColors(
    val titleText: Color,
    val bodyText: Color,
    val statusText: Color,
    val statusIcon: Color,
    val selectedBorder: Color,
    val unselectedBorder: Color,
    val background: Color
) {
    /**
     * Returns a copy with only statusText replaced. The receiver stays unchanged.
     */
    fun withStatusText(color: Color) = copy(statusText = color)
}
