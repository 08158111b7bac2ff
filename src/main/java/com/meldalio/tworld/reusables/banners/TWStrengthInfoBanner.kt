/*
 * Draws a status banner as a rounded row holding a filled colored dot followed by a line of text.
 * The banner type picks the background, dot and text colors from the current theme's
 * strength-banner and dark-border palettes. Corner radius, inner padding, dot size and dot-to-text
 * spacing all come from the LocalTWValues composition local. The text is used twice: it is shown
 * on screen and passed to semantic as the row's content description, with descendants merged and
 * the row marked as not clickable.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.smallAltTextStyle
import com.meldalio.tworld.reusables.utils.semantic

/**
 * The caller's modifier is applied before the banner's own background, so size or outer padding
 * set by the caller lie outside the colored area; layoutId defaults to null and goes only to
 * semantic.
 */
@Composable
fun TWStrengthInfoBanner(
    modifier: Modifier = Modifier,
    type: TWStrengthInfoBannerType,
    layoutId: String? = null,
    text: String
) {
    // These are declared without values, so Kotlin's definite-assignment check requires every when
    // branch to set all three; a new enum constant with no branch below will not compile.
    val background: Color
    val iconColor: Color
    val textColor: Color

    when (type) {
        TWStrengthInfoBannerType.GOOD -> {
            background = LocalTWTheme.current.currentColours.strengthBanner.goodBackground
            iconColor = LocalTWTheme.current.currentColours.strengthBanner.goodIcon
            textColor = LocalTWTheme.current.currentColours.darkBorderThick.defaultText
        }

        TWStrengthInfoBannerType.POOR -> {
            background = LocalTWTheme.current.currentColours.strengthBanner.poorBackground
            iconColor = LocalTWTheme.current.currentColours.strengthBanner.poorIcon
            textColor = LocalTWTheme.current.currentColours.darkBorderThick.defaultText
        }

        TWStrengthInfoBannerType.OFFLINE -> {
            background = LocalTWTheme.current.currentColours.strengthBanner.offlineBackground
            iconColor = LocalTWTheme.current.currentColours.strengthBanner.offlineIcon
            textColor = LocalTWTheme.current.currentColours.darkBorderThick.defaultText
        }

        // Only ADMIN_PASSWORD and GATEWAY_DISCONNECTED use alternateText for the label; every
        // other type uses defaultText.
        TWStrengthInfoBannerType.ADMIN_PASSWORD -> {
            background = LocalTWTheme.current.currentColours.strengthBanner.adminPasswordBackground
            iconColor = LocalTWTheme.current.currentColours.strengthBanner.adminPasswordIcon
            textColor = LocalTWTheme.current.currentColours.darkBorderThick.alternateText
        }

        TWStrengthInfoBannerType.UNKNOWN -> {
            background = LocalTWTheme.current.currentColours.strengthBanner.unknownBackground
            iconColor = LocalTWTheme.current.currentColours.strengthBanner.unknownIcon
            textColor = LocalTWTheme.current.currentColours.darkBorderThick.defaultText
        }

        TWStrengthInfoBannerType.GATEWAY_DISCONNECTED -> {
            background = LocalTWTheme.current.currentColours.strengthBanner.gatewayDisconnectedBackground
            iconColor = LocalTWTheme.current.currentColours.strengthBanner.gatewayDisconnectedIcon
            textColor = LocalTWTheme.current.currentColours.darkBorderThick.alternateText
        }
    }

    // The order of the modifiers matters: the background comes before the padding, so the color
    // and rounded corners cover the padded area, and the content sits contentPadding in from the
    // edge; moving padding first would leave an uncolored margin.
    val defaultModifier = modifier
        .background(
            color = background,
            shape = RoundedCornerShape(
                size = LocalTWValues.current.paddings.cornerRadius
            )
        )
        .semantic(
            contentDescription = text,
            layoutId = layoutId,
            isClickable = false,
            mergeDescendants = true
        )
        .padding(
            all = LocalTWValues.current.paddings.contentPadding
        )

    Row(
        modifier = defaultModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is an empty box that acts as the indicator: size gives it equal width and height of
        // iconSize, and the CircleShape background fills that square as a circle in iconColor.
        Box(
            modifier = Modifier
                .size(
                    size = LocalTWValues.current.literals.iconSize
                )
                .aspectRatio(ratio = 1f)
                .background(
                    color = iconColor,
                    shape = CircleShape
                )
        )


        Spacer(
            modifier = Modifier
                .width(
                    width = LocalTWValues.current.literals.iconSpacing
                )
        )

        // This is the same string that semantic receives as the content description.
        TWText(
            text = text,
            color = textColor,
            style = smallAltTextStyle
        )
    }
}
