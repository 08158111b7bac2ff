/*
 * Names the font families defined in TMTFonts so each can be chosen by an enum constant.
 */
package com.valsaro.core.ui

import androidx.compose.ui.text.font.FontFamily

internal enum class ValidFonts(val fontFamily: FontFamily) {
    TELENEO(TMTFonts.teleneoFontFamily),
    TELENEOOFFICE(TMTFonts.teleneoOfficeFontFamily),
    TELENEOVARIABLE(TMTFonts.variableFontFamily)
}
