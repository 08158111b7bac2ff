package com.valsaro.core.ui

import androidx.compose.ui.text.font.FontWeight

/**
 * Weight names the content gives its text fonts, such as EXTRA_BOLD, with the weight each draws.
 */
enum class ValidFontWeights(val fontWeight: FontWeight) {
    THIN(FontWeight.Thin),
    LIGHT(FontWeight.Light),
    REGULAR(FontWeight.Normal),
    MEDIUM(FontWeight.Medium),
    BOLD(FontWeight.Bold),
    EXTRA_BOLD(FontWeight.ExtraBold),
}
