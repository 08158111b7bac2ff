package com.meldalio.tworld.reusables.texts.textstyles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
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
        fontWeight = FontWeight.t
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
    // Reads the TW theme's composition local rather than TMOTheme, so the result follows whichever
    // theme is provided above the caller and updates when it changes.
    val baseStyle = LocalTWTheme.current.currentTypography().accent
    val color = LocalTWTheme.current.currentColours().accent.primary
    // Only colour, size and line height are replaced; font family, weight and every other
    // attribute come from the theme's accent style.
    return baseStyle.copy(
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight
    )
}

/**
 * Same rules as getAccentTextStyle, but uses the secondary accent typography and colour.
 */
@Composable
fun getSecondaryAccentTextStyle(fontSize: TextUnit, lineHeight: TextUnit): TextStyle {
    val baseStyle = LocalTWTheme.current.currentTypography().secondaryAccent
    val color = LocalTWTheme.current.currentColours().accent.secondary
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
