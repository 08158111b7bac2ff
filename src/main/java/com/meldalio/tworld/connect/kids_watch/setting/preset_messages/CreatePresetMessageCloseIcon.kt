/*
 * Holds a composable lambda that draws the Material close icon, with a label fetched by string id
 * through LocalLanguageService, so it must run where that local is provided.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal val createPresetMessageQuitIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = LocalLanguageService.current.getFormattedString(2132021426)
    )
}
