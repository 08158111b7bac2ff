/*
 * Holds a composable lambda that draws a drawable resource as an icon, with its content
 * description fetched by string id through the current language service.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal val presetMessagesLeadingIcon: @Composable () -> Unit = {
  Icon(
    painter = painterResource(id = 2131233851),
    contentDescription = LocalLanguageService.current.getFormattedString(2132021422),
  )
}
