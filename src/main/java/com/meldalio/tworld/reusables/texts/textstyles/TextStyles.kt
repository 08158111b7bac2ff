/*
 * Resolves named text styles from the current theme during composition, so every caller must be
 * inside a @Composable context. Each get-prefixed function is the one place a name is mapped to a
 * type-scheme slot. The properties and the same-named no-argument functions further down only call
 * those functions, so changing a mapping there changes all three forms at once. Several role names
 * (title, header, section title, primary, secondary, description, action, label) are aliases that
 * reuse an existing mapping rather than a slot of their own. The two accent builders work
 * differently: they take a weight from ThemeHolder's typography and a brand colour from TMOTheme,
 * and the caller must supply the size and line height.
 */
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
 * Takes boldBodyBase and forces FontWeight.Bold on it, so whatever weight the base slot carries is
 * replaced while the rest of the style is kept.
 */
@Composable
fun getBoldBodyTextStyle() = TMOTheme.typeScheme
    .boldBodyBase
    .copy(
        fontWeight = FontWeight.Bold
    )

@Composable
fun getCaptionTextStyle() = TMOTheme.typeScheme.caption

/**
 * Reads the same caption slot as getCaptionTextStyle, so captionAlt and caption render identically
 * in every theme.
 */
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
    // The colour is read from TMOTheme's brand colours while the weight was read from ThemeHolder,
    // so this style draws on two separate theme objects.
    val color = TMOTheme.colorScheme.brand.accent
    // copy keeps every other attribute of the base weight and replaces only colour, size and line
    // height; for example, a call with 20.sp and 28.sp yields w700 text at 20.sp on a 28.sp line
    // in the accent colour.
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
    // As in the accent builder, the caller's size and line height override the w600 base's own
    // values, and every other attribute of w600 is left as it is.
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

/**
 * The extra-small style is bound to the fixed interRegular10 slot rather than to a role slot, like
 * the three functions after it.
 */
@Composable
fun getXSmallTextStyle() = TMOTheme.typeScheme.interRegular10

/**
 * Reads the type scheme's own primaryTextStyle slot, whereas primaryTextStyle() and the
 * primaryTextStyle property below resolve to the body style, so the two names can yield different
 * styles.
 */
@Composable
fun getPrimaryTextStyle() = TMOTheme.typeScheme.primaryTextStyle

@Composable
fun emptyStateTextStyle() = TMOTheme.typeScheme.interRegular16

@Composable
fun labels4Medium() = TMOTheme.typeScheme.interMedium14

@Composable
fun bodies3Regular() = TMOTheme.typeScheme.interRegular14

val largeTitleTextStyle: TextStyle
    @Composable @JvmName("largeTitleTextStyleValue") get() = getLargeTitleTextStyle()

val titleTextStyle: TextStyle
    @Composable @JvmName("titleTextStyleValue") get() = getTitleTextStyle()

val headlineTextStyle: TextStyle
    @Composable @JvmName("headlineTextStyleValue") get() = getHeadlineTextStyle()

val subtitleTextStyle: TextStyle
    @Composable @JvmName("subtitleTextStyleValue") get() = getSubtitleTextStyle()

val bodyTextStyle: TextStyle
    @Composable @JvmName("bodyTextStyleValue") get() = getBodyTextStyle()

val boldBodyTextStyle: TextStyle
    @Composable @JvmName("boldBodyTextStyleValue") get() = getBoldBodyTextStyle()

val captionTextStyle: TextStyle
    @Composable @JvmName("captionTextStyleValue") get() = getCaptionTextStyle()

val captionAltTextStyle: TextStyle
    @Composable @JvmName("captionAltTextStyleValue") get() = getCaptionAltTextStyle()

val overlineTextStyle: TextStyle
    @Composable @JvmName("overlineTextStyleValue") get() = getOverlineTextStyle()

val buttonTextStyle: TextStyle
    @Composable @JvmName("buttonTextStyleValue") get() = getButtonTextStyle()

val labelTextStyle: TextStyle
    @Composable @JvmName("labelTextStyleValue") get() = getLabelTextStyle()

val hintTextStyle: TextStyle
    @Composable @JvmName("hintTextStyleValue") get() = getHintTextStyle()

val smallTextStyle: TextStyle
    @Composable @JvmName("smallTextStyleValue") get() = getSmallTextStyle()

val smallAltTextStyle: TextStyle
    @Composable @JvmName("smallAltTextStyleValue") get() = getSmallAltTextStyle()

val mediumTextStyle: TextStyle
    @Composable @JvmName("mediumTextStyleValue") get() = getMediumTextStyle()

val mediumAltTextStyle: TextStyle
    @Composable @JvmName("mediumAltTextStyleValue") get() = getMediumAltTextStyle()

val largeBodyTextStyle: TextStyle
    @Composable @JvmName("largeBodyTextStyleValue") get() = getLargeBodyTextStyle()

val largeAltTextStyle: TextStyle
    @Composable @JvmName("largeAltTextStyleValue") get() = getLargeAltTextStyle()

val footnoteTextStyle: TextStyle
    @Composable @JvmName("footnoteTextStyleValue") get() = getFootnoteTextStyle()

val footnoteAltTextStyle: TextStyle
    @Composable @JvmName("footnoteAltTextStyleValue") get() = getFootnoteAltTextStyle()

/**
 * The styles above in the call form some screens use: bodyTextStyle() is bodyTextStyle.
 */
@Composable
fun largeTitleTextStyle(): TextStyle = getLargeTitleTextStyle()

@Composable
fun titleTextStyle(): TextStyle = getTitleTextStyle()

@Composable
fun headlineTextStyle(): TextStyle = getHeadlineTextStyle()

@Composable
fun subtitleTextStyle(): TextStyle = getSubtitleTextStyle()

@Composable
fun bodyTextStyle(): TextStyle = getBodyTextStyle()

@Composable
fun boldBodyTextStyle(): TextStyle = getBoldBodyTextStyle()

@Composable
fun captionTextStyle(): TextStyle = getCaptionTextStyle()

@Composable
fun captionAltTextStyle(): TextStyle = getCaptionAltTextStyle()

@Composable
fun overlineTextStyle(): TextStyle = getOverlineTextStyle()

@Composable
fun buttonTextStyle(): TextStyle = getButtonTextStyle()

@Composable
fun labelTextStyle(): TextStyle = getLabelTextStyle()

@Composable
fun hintTextStyle(): TextStyle = getHintTextStyle()

@Composable
fun smallTextStyle(): TextStyle = getSmallTextStyle()

@Composable
fun smallAltTextStyle(): TextStyle = getSmallAltTextStyle()

@Composable
fun mediumTextStyle(): TextStyle = getMediumTextStyle()

@Composable
fun mediumAltTextStyle(): TextStyle = getMediumAltTextStyle()

@Composable
fun largeBodyTextStyle(): TextStyle = getLargeBodyTextStyle()

@Composable
fun largeAltTextStyle(): TextStyle = getLargeAltTextStyle()

@Composable
fun footnoteTextStyle(): TextStyle = getFootnoteTextStyle()

@Composable
fun footnoteAltTextStyle(): TextStyle = getFootnoteAltTextStyle()

/**
 * titleStyle, in both its function and property forms, is a second alias of the title slot; it
 * goes through getTitleTextStyle, so it always matches titleTextStyle.
 */
@Composable
fun titleStyle(): TextStyle = getTitleTextStyle()

val titleStyle: TextStyle
    @Composable @JvmName("titleStyleValue") get() = getTitleTextStyle()

/**
 * Header text resolves to the headline slot, the same one the top app bar title below uses.
 */
@Composable
fun headerTextStyle(): TextStyle = getHeadlineTextStyle()

// A top app bar's title takes the headline style, as the other app bars' titles do.
@Composable
fun topAppBarTitleStyle(): TextStyle = getHeadlineTextStyle()

val headerTextStyle: TextStyle
    @Composable @JvmName("headerTextStyleValue") get() = getHeadlineTextStyle()

/**
 * Section titles reuse the subtitle mapping in both forms.
 */
@Composable
fun sectionTitleTextStyle(): TextStyle = getSubtitleTextStyle()

val sectionTitleTextStyle: TextStyle
    @Composable @JvmName("sectionTitleTextStyleValue") get() = getSubtitleTextStyle()

@Composable
fun primaryTextStyle(): TextStyle = getBodyTextStyle()

val primaryTextStyle: TextStyle
    @Composable @JvmName("primaryTextStyleValue") get() = getBodyTextStyle()

/**
 * Secondary text and description text both resolve to the caption slot, so they match each other
 * and captionTextStyle.
 */
@Composable
fun secondaryTextStyle(): TextStyle = getCaptionTextStyle()

val secondaryTextStyle: TextStyle
    @Composable @JvmName("secondaryTextStyleValue") get() = getCaptionTextStyle()

@Composable
fun labelStyle(): TextStyle = getLabelTextStyle()

val labelStyle: TextStyle
    @Composable @JvmName("labelStyleValue") get() = getLabelTextStyle()

@Composable
fun descriptionTextStyle(): TextStyle = getCaptionTextStyle()

val descriptionTextStyle: TextStyle
    @Composable @JvmName("descriptionTextStyleValue") get() = getCaptionTextStyle()

/**
 * Action text reuses the button mapping, so it follows buttonTextStyle.
 */
@Composable
fun actionTextStyle(): TextStyle = getButtonTextStyle()

val actionTextStyle: TextStyle
    @Composable @JvmName("actionTextStyleValue") get() = getButtonTextStyle()

/**
 * Body text in the link colour of the current theme.
 */
@Composable
fun getLinkTextStyle(): TextStyle = getBodyTextStyle().copy(color = TMOTheme.colorScheme.brand.accent)
