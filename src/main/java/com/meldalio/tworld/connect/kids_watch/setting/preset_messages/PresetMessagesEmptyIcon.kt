/*
 * Holds a composable lambda that draws a drawable resource as an icon, with an empty content
 * description.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

val presetMessagesEmptyIcon: @Composable () -> Unit = {
  Icon(painter = painterResource(id = 2131234257), contentDescription = "")
}
