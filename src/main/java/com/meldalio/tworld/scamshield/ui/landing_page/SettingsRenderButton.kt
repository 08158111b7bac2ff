/*
 * Draws one tappable settings entry as a filled tonal button and fills it with
 * renderSettingsRowContent. Its container colour and corner radius come from the caller. Clicks go
 * straight to onClick. Sizes, paddings, weights and text colours come from the values, colours and
 * ssValues bundles, which are only passed through.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

@Composable
fun SettingsRender(
    imageInt: Int,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    values: TWValues,
    colours: TWColours,
    ssValues: ScamShieldValues,
    endIcon: Int,
    bgColor: Color,
    cardCornerRadius: Dp,
    onClick: () -> Unit,
) {
    // The button's content lambda runs in RowScope, which is what lets renderSettingsRowContent, a
    // RowScope extension, apply weight to its children.
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cardCornerRadius),
        colors = ButtonDefaults.filledTonalButtonColors(containerColor = bgColor),
    ) {
        renderSettingsRowContent(
            title = title,
            subtitle = subtitle,
            endIcon = endIcon,
            imageInt = imageInt,
            values = values,
            colours = colours,
            ssValues = ssValues,
        )
    }
}
