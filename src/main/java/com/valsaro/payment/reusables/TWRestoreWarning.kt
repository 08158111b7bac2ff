/*
 * Draws a rounded, alert-coloured banner with a warning icon beside a short message, plus a
 * composable that fills it with a sample restore message. Corner radius and paddings come from
 * LocalTWValues and colours from LocalTWTheme, so the banner follows whatever values and theme are
 * provided higher in the tree.
 */
package com.valsaro.payment.reusables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle

@Composable
fun TWRestoreWarningBanner(
    warningMessage: String,
    modifier: Modifier = Modifier,
    @DrawableRes optionalWarningIcon: Int = R.drawable.warning_icon
) {
    // Modifier order matters: clip comes before background so the fill takes the rounded shape,
    // and padding comes last so it insets the content inside the coloured area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadiusLarge))
            .background(LocalTWTheme.current.currentColours.darkBorderThick.alertBorder)
            .padding(
                horizontal = LocalTWValues.current.paddings.horizontalPadding,
                vertical = LocalTWValues.current.paddings.verticalPadding
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it, and the
            // message doubles as its content description.
            Icon(
                painter = painterResource(optionalWarningIcon),
                contentDescription = warningMessage,
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.iconTextSpacing))
            // Only the colour of the small alt style is replaced, with focusBorder, so its other
            // text settings are kept.
            TWText(
                text = warningMessage,
                style = getSmallAltTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours.darkBorderThick.focusBorder)
            )
        }
    }
}

@Composable
fun TWWarningBannerPreviewLong() {
    // With fillMaxWidth the long sample message wraps within the banner's full width.
    TWRestoreWarningBanner(
        warningMessage = "A one-time payment for remaining balance is still required to restore service.",
        modifier = Modifier.fillMaxWidth()
    )
}
