/*
 * Renders an error message as a row with an icon to its left. By default both take the current
 * theme's error colour. Spacing, icon size and the icon's top offset come from LocalTWValues, so
 * they follow whatever values the surrounding composition provides.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle

@Composable
fun TWErrorFieldWithLeftIcon(
    modifier: Modifier = Modifier,
    errorText: String,
    errorTextStyle: TextStyle = labelTextStyle,
    textColor: Color = LocalTWTheme.current.currentColours.palette.error,
    @DrawableRes icon: Int = R.drawable.tw_round_error_big_icon,
    iconTint: Color = LocalTWTheme.current.currentColours.palette.error,
    iconContentDescription: String? = null,
) {
    // Top alignment keeps the icon beside the first line of text when the message wraps over
    // several lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Padding comes after size, so the top inset is taken out of the fixed icon box. The icon
        // draws lower and smaller inside that box, while the box, and so the row height, stays at
        // iconSize.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = iconContentDescription,
            modifier =
                Modifier
                    .size(LocalTWValues.current.literals.iconSize)
                    .padding(top = LocalTWValues.current.literals.iconTopPadding),
            tint = iconTint,
        )
        // weight(1f) gives the text all the width left after the icon and spacing, so long
        // messages wrap instead of pushing the icon out of the row.
        TWText(
            text = errorText,
            modifier = Modifier.fillMaxWidth().weight(1.0f),
            style = errorTextStyle,
            color = textColor,
        )
    }
}
