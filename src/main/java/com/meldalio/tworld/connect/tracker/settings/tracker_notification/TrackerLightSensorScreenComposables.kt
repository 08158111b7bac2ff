/*
 * Defines a row-scoped composable that draws one localized text, padded horizontally from the
 * theme values and styled from the secondary accent text style.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getSecondaryAccentTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal val textButtonLambda: @Composable RowScope.() -> Unit = {
    val modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.horizontal)
    val style = getSecondaryAccentTextStyle(
        LocalTWValues.current.literals.buttonTextSize,
        22.sp
    )
    Text(
        text = LocalLanguageService.current.getFormattedString(
            2132021104
        ),
        modifier = modifier,
        style = style.copy(color = LocalTWTheme.current.currentColours.textColours.accent)
    )
}
