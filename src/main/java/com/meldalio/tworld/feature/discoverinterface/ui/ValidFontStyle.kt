/*
 * Maps font style names to Compose FontStyle; all three italic entries share FontStyle.Italic and
 * carry no weight.
 */
package com.meldalio.tworld.feature.discoverinterface.ui

import androidx.compose.ui.text.font.FontStyle

enum class ValidFontStyle(val fontStyle: FontStyle) {
    REGULAR(FontStyle.Normal),
    REGULAR_ITALIC(FontStyle.Italic),
    MEDIUM_ITALIC(FontStyle.Italic),
    BOLD_ITALIC(FontStyle.Italic)
}
