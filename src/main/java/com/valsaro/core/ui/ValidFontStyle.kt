/*
 * Maps style names to Compose font styles; the three italic names all give FontStyle.Italic and
 * carry no weight.
 */
package com.valsaro.core.ui

import androidx.compose.ui.text.font.FontStyle

internal enum class ValidFontStyle(val fontStyle: FontStyle) {
    REGULAR(FontStyle.Normal),
    REGULAR_ITALIC(FontStyle.Italic),
    MEDIUM_ITALIC(FontStyle.Italic),
    BOLD_ITALIC(FontStyle.Italic),
}
