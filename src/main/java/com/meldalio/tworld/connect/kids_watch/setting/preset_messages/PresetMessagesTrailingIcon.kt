/*
 * Holds a composable lambda that draws a drawable resource as an icon tinted with the current
 * theme's primary content colour, with its content description fetched by string id through the
 * current language service; it must run where both locals are provided.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal val presetMessagesTrailingIcon: @Composable () -> Unit = {
  Icon(
    painter = painterResource(id = 2131234204),
    contentDescription = LocalLanguageService.current.getFormattedString(2132021340),
    tint = LocalTWTheme.current.currentColours().content.primary,
  )
}
