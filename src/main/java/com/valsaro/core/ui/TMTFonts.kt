/*
 * Defines the app's font families from bundled font resources, plus preset text fonts that pair a
 * point size with a weight name. Each family maps weight and style pairs to a resource file, and
 * Compose picks the entry that matches a requested weight and style. A Font with no weight or
 * style given uses Compose's defaults of normal weight and normal style. ValidFonts exposes the
 * three families by name. The TextFont presets carry the weight as a plain string rather than a
 * FontWeight.
 */
package com.valsaro.core.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.valsaro.core.model.common.text.Font as TextFont

internal object TMTFonts {

    /**
     * Only two entries exist, so for other weight and style requests Compose uses the closest
     * available entry.
     */
    val variableFontFamily = FontFamily(
        Font(resId = R.font.teleneovariable_regular),
        Font(resId = R.font.teleneovariable_italic, weight = FontWeight.ExtraBold, style = FontStyle.Italic)
    )

    /**
     * Ten entries cover five weights, each in normal and italic. The regular file relies on the
     * default normal weight and style.
     */
    val teleneoFontFamily = FontFamily(
        Font(resId = R.font.teleneo_extra_bold, weight = FontWeight.ExtraBold, style = FontStyle.Normal),
        Font(resId = R.font.teleneo_extra_bold_italic, weight = FontWeight.ExtraBold, style = FontStyle.Italic),
        Font(resId = R.font.teleneo_medium, weight = FontWeight.Medium, style = FontStyle.Normal),
        Font(resId = R.font.teleneo_medium_italic, weight = FontWeight.Medium, style = FontStyle.Italic),
        Font(resId = R.font.teleneo_bold, weight = FontWeight.Bold, style = FontStyle.Normal),
        Font(resId = R.font.teleneo_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
        Font(resId = R.font.teleneo_regular),
        Font(resId = R.font.teleneo_regular_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
        Font(resId = R.font.teleneo_light, weight = FontWeight.Light, style = FontStyle.Normal),
        Font(resId = R.font.teleneo_light_italic, weight = FontWeight.Light, style = FontStyle.Italic),
    )

    /**
     * Has the same ten weight and style pairs as teleneoFontFamily, with the normal style left
     * implicit.
     */
    val teleneoOfficeFontFamily = FontFamily(
        Font(resId = R.font.teleneo_office_extra_bold, weight = FontWeight.ExtraBold),
        Font(resId = R.font.teleneo_office_extra_bold_italic, weight = FontWeight.ExtraBold, style = FontStyle.Italic),
        Font(resId = R.font.teleneo_office_medium, weight = FontWeight.Medium),
        Font(resId = R.font.teleneo_office_medium_italic, weight = FontWeight.Medium, style = FontStyle.Italic),
        Font(resId = R.font.teleneo_office_bold, weight = FontWeight.Bold),
        Font(resId = R.font.teleneo_office_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
        Font(resId = R.font.teleneo_office_regular, weight = FontWeight.Normal),
        Font(resId = R.font.teleneo_office_regular_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
        Font(resId = R.font.teleneo_office_light, weight = FontWeight.Light),
        Font(resId = R.font.teleneo_office_light_italic, weight = FontWeight.Light, style = FontStyle.Italic),
    )

    /**
     * A FontFamily with one normal-weight, normal-style display font, unlike the TextFont presets
     * around it.
     */
    private val extraBold30Font = FontFamily(Font(resId = R.font.display_font, weight = FontWeight.Normal, style = FontStyle.Normal))
    private val extraBold40Font = TextFont(40, "EXTRA_BOLD")
    private val extraBold36Font = TextFont(36, "EXTRA_BOLD")
    private val extraBold60Font = TextFont(60, "EXTRA_BOLD")
    /**
     * Presets without private are visible across the module because the object is internal;
     * private ones are usable only inside this object.
     */
    val extraBold24Font = TextFont(24, "EXTRA_BOLD")
    private val bold24Font = TextFont(24, "BOLD")

    //font size 25 - 44
    val extraBold30FontFont = TextFont(30, "EXTRA_BOLD")
    val extraBold32Font = TextFont(32, "EXTRA_BOLD")

    val extraBold20Font = TextFont(20, "EXTRA_BOLD")
    private val bold20Font = TextFont(20, "BOLD")
    private val bold18Font = TextFont(18, "BOLD")
    private val extraBold18Font = TextFont(18, "EXTRA_BOLD")

    //font size 1 - 19
    val regular16Font = TextFont(16, "REGULAR")
    val extraBold16Font = TextFont(16, "EXTRA_BOLD")
    val bold16Font = TextFont(16, "BOLD")
    val medium16Font = TextFont(16, "MEDIUM")
    val regular12Font = TextFont(12, "REGULAR")
    private val medium12Font = TextFont(12, "MEDIUM")
    /**
     * Has the same size and weight as regular16Font but is a separate instance with equal
     * arguments.
     */
    private val regular16AltFont = TextFont(16, "REGULAR")
    private val bold14Font = TextFont(14, "BOLD")
    private val extraBold14Font = TextFont(14, "EXTRA_BOLD")
    private val regular11Font = TextFont(11, "REGULAR")
    val medium15Font = TextFont(15, "MEDIUM")
    private val medium16MMCFont = TextFont(16, "MEDIUM")
    val medium12AltFont = TextFont(12, "MEDIUM")
    private val regular12AltFont = TextFont(12, "REGULAR")
    val extraBold16AltFont = TextFont(16, "EXTRA_BOLD")
}
