/*
 * Defines a row-scoped composable that draws one localized text in the theme's link colour and
 * link text size, padded by the linkPadding literal and made clickable.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal val motionAlertLambda: @Composable RowScope.() -> Unit = {
    val modifier = Modifier
        .padding(horizontal = LocalTWValues.current.literals.linkPadding)
        .clickable { }
    Text(
        text = LocalLanguageService.current.getFormattedString(
            2132021137
        ),
        modifier = modifier,
        color = LocalTWTheme.current.currentColours.textColours.link,
        fontSize = LocalTWValues.current.literals.linkTextSize
    )
}
