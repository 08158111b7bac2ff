/*
 * Builds text styles, spacers and image URLs for dynamic cards from their tag values. Alignment
 * and font-style tags pass through getTextAlignment and getFontColor and become TextStyle values.
 * Spacers fall back to the theme's default spacing when no size is given. Every function except
 * getImageUrl is a composable because it reads theme values.
 */
package com.valsaro.dynamiccards.shared.compose.utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.dynamiccards.domain.model.ContentCardImage
import com.valsaro.dynamiccards.shared.tags.DynamicCardHorizontalAlignment
import com.valsaro.dynamiccards.shared.tags.DynamicFontStyle

@Composable
fun alignedTextStyleVariant(
    textAlignHorizontalTypes: DynamicCardHorizontalAlignment? = null, useBoldBody: Boolean = false
): TextStyle {
    // Chooses the bold body style or the button style, then copies it with only the alignment
    // replaced, so a null alignment gives Start.
    return if (useBoldBody) {
        getBoldBodyTextStyle()
    } else {
        getButtonTextStyle()
    }.copy(
        textAlign = textAlignHorizontalTypes.getTextAlignment()
    )
}

@Composable
fun alignedTextStyle(textAlignHorizontalTypes: DynamicCardHorizontalAlignment): TextStyle {
    // Keeps the small text style and changes only its alignment.
    return getSmallTextStyle()
        .copy(
            textAlign = textAlignHorizontalTypes.getTextAlignment()
        )
}

@Composable
fun createFontTextStyle(
    fontStyle: DynamicFontStyle?,
    textAlignHorizontalTypes: DynamicCardHorizontalAlignment
): TextStyle {
    // Builds the style from scratch at a fixed 10 sp with normal weight and the default family, so
    // only colour and alignment change from card to card.
    return TextStyle(
        color = getFontColor(fontStyle),
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default,
        textAlign = textAlignHorizontalTypes.getTextAlignment()
    )
}

@Composable
fun DynamicCardHorizontalSpacer(size: Dp? = null) {
    // fillMaxHeight makes the gap as tall as its parent's constraints allow, while the width comes
    // from the given size or the theme default.
    Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .width(size ?: TMOTheme.spacingScheme.defaultSpacing)
    )
}

@Composable
fun DynamicCardVerticalSpacer(size: Dp? = null) {
    // Unlike the horizontal spacer, this one sets only a height and has no fill modifier.
    Spacer(
        modifier = Modifier
            .height(size ?: TMOTheme.spacingScheme.defaultSpacing)
    )
}

@Composable
fun getFontColor(fontStyle: DynamicFontStyle?): Color {
    // Dark and light font styles map to fixed base colours, and null or any other style uses the
    // current theme's primary text colour.
    return when (fontStyle) {
        DynamicFontStyle.FONT_DARK -> {
            TMOTheme.colorScheme.base.dark
        }

        DynamicFontStyle.FONT_LIGHT -> {
            TMOTheme.colorScheme.base.light
        }

        else -> LocalTWTheme.current.currentColours().text.primary
    }
}

// Left and right follow the layout direction; anything else starts at the leading edge.
@Composable
fun DynamicCardHorizontalAlignment?.getTextAlignment(): TextAlign {
    return when (this) {
        DynamicCardHorizontalAlignment.HORIZONTAL_LEFT -> {
            TextAlign.Start
        }

        DynamicCardHorizontalAlignment.HORIZONTAL_CENTER -> {
            TextAlign.Center
        }

        DynamicCardHorizontalAlignment.HORIZONTAL_RIGHT -> {
            TextAlign.End
        }

        else -> {
            TextAlign.Start
        }
    }
}

// Prefers the variant for the current mode and falls back to the other one when it is empty.
fun getImageUrl(isDarkMode: Boolean, image: ContentCardImage?): String? {
    return if (isDarkMode) {
        // For example, in dark mode with an empty darkMode and a non-empty lightMode, the
        // lightMode value is returned. A null image yields null on every path.
        if (!image?.darkMode.isNullOrEmpty()) {
            image?.darkMode
        } else {
            image?.lightMode
        }
    } else {
        if (!image?.lightMode.isNullOrEmpty()) {
            image?.lightMode
        } else {
            image?.darkMode
        }
    }
}
