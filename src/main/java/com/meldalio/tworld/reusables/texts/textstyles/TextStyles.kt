package com.meldalio.tworld.reusables.texts.textstyles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun getLargeTitleTextStyle() = TMOTheme.typeScheme.largeTitle

@Composable
fun getTitleTextStyle() = TMOTheme.typeScheme.title

@Composable
fun getHeadlineTextStyle() = TMOTheme.typeScheme.headline

@Composable
fun getSubtitleTextStyle() = TMOTheme.typeScheme.subtitle

@Composable
fun getBodyTextStyle() = TMOTheme.typeScheme.body

/**
 * Keeps every attribute of boldBodyBase except the font weight.
 */
@Composable
fun getBoldBodyTextStyle() = TMOTheme.typeScheme
    .boldBodyBase
    .copy(
        fontWeight = FontWeight.Bold
    )

@Composable
fun getCaptionTextStyle() = TMOTheme.typeScheme.caption

@Composable
fun getCaptionAltTextStyle() = TMOTheme.typeScheme.caption

@Composable
fun getOverlineTextStyle() = TMOTheme.typeScheme.overline

@Composable
fun getButtonTextStyle() = TMOTheme.typeScheme.button

@Composable
fun getLabelTextStyle() = TMOTheme.typeScheme.label

@Composable
fun getHintTextStyle() = TMOTheme.typeScheme.hint

// Accent typography of the current theme, recoloured and resized.
@Composable
fun getAccentTextStyle(fontSize: TextUnit, lineHeight: TextUnit): TextStyle {
    // The accent is the heaviest weight of the TW typography in the brand's accent colour.
    val baseStyle = ThemeHolder.currentTypography().w700
    val color = TMOTheme.colorScheme.brand.accent
    // Only colour, size and line height are replaced; font family, weight and every other
    // attribute come from the theme's accent style.
    return baseStyle.copy(
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight
    )
}

/**
 * Same rules as getAccentTextStyle, but uses the semibold weight and the brand's primary colour.
 */
@Composable
fun getSecondaryAccentTextStyle(fontSize: TextUnit, lineHeight: TextUnit): TextStyle {
    val baseStyle = ThemeHolder.currentTypography().w600
    val color = TMOTheme.colorScheme.brand.primary
    return baseStyle.copy(
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight
    )
}

@Composable
fun getSmallTextStyle() = TMOTheme.typeScheme.small

@Composable
fun getSmallAltTextStyle() = TMOTheme.typeScheme.smallAlt

@Composable
fun getMediumTextStyle() = TMOTheme.typeScheme.medium

@Composable
fun getMediumAltTextStyle() = TMOTheme.typeScheme.mediumAlt

@Composable
fun getLargeBodyTextStyle() = TMOTheme.typeScheme.largeBody

@Composable
fun getLargeAltTextStyle() = TMOTheme.typeScheme.largeAlt

@Composable
fun getFootnoteTextStyle() = TMOTheme.typeScheme.footnote

@Composable
fun getFootnoteAltTextStyle() = TMOTheme.typeScheme.footnoteAlt

val largeTitleTextStyle: TextStyle
    @Composable @JvmName("largeTitleTextStyle") get() = getLargeTitleTextStyle()

val titleTextStyle: TextStyle
    @Composable @JvmName("titleTextStyle") get() = getTitleTextStyle()

val headlineTextStyle: TextStyle
    @Composable @JvmName("headlineTextStyle") get() = getHeadlineTextStyle()

val subtitleTextStyle: TextStyle
    @Composable @JvmName("subtitleTextStyle") get() = getSubtitleTextStyle()

val bodyTextStyle: TextStyle
    @Composable @JvmName("bodyTextStyle") get() = getBodyTextStyle()

val boldBodyTextStyle: TextStyle
    @Composable @JvmName("boldBodyTextStyle") get() = getBoldBodyTextStyle()

val captionTextStyle: TextStyle
    @Composable @JvmName("captionTextStyle") get() = getCaptionTextStyle()

val captionAltTextStyle: TextStyle
    @Composable @JvmName("captionAltTextStyle") get() = getCaptionAltTextStyle()

val overlineTextStyle: TextStyle
    @Composable @JvmName("overlineTextStyle") get() = getOverlineTextStyle()

val buttonTextStyle: TextStyle
    @Composable @JvmName("buttonTextStyle") get() = getButtonTextStyle()

val labelTextStyle: TextStyle
    @Composable @JvmName("labelTextStyle") get() = getLabelTextStyle()

val hintTextStyle: TextStyle
    @Composable @JvmName("hintTextStyle") get() = getHintTextStyle()

val smallTextStyle: TextStyle
    @Composable @JvmName("smallTextStyle") get() = getSmallTextStyle()

val smallAltTextStyle: TextStyle
    @Composable @JvmName("smallAltTextStyle") get() = getSmallAltTextStyle()

val mediumTextStyle: TextStyle
    @Composable @JvmName("mediumTextStyle") get() = getMediumTextStyle()

val mediumAltTextStyle: TextStyle
    @Composable @JvmName("mediumAltTextStyle") get() = getMediumAltTextStyle()

val largeBodyTextStyle: TextStyle
    @Composable @JvmName("largeBodyTextStyle") get() = getLargeBodyTextStyle()

val largeAltTextStyle: TextStyle
    @Composable @JvmName("largeAltTextStyle") get() = getLargeAltTextStyle()

val footnoteTextStyle: TextStyle
    @Composable @JvmName("footnoteTextStyle") get() = getFootnoteTextStyle()

val footnoteAltTextStyle: TextStyle
    @Composable @JvmName("footnoteAltTextStyle") get() = getFootnoteAltTextStyle()
