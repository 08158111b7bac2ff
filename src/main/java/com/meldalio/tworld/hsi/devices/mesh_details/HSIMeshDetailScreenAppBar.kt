/*
 * Composable app bar for the mesh detail screen. It is a back-and-title bar with a localized
 * title, the theme's accent border colour as background and fixed layout ids, and its back action
 * sends OnBackButtonClick through onEvent.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class HSIMeshDetailScreenAppBar(private val onEvent: (HSIMeshDetailEvent) -> Unit) :
  @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val lang = LocalLanguageService.current
    TWBackTitleAppBar(
      title = lang.getFormattedString(R.string.tw__services_hsi_mesh_detail_screen_app_bar_title),
      backgroundColor = LocalTWTheme.current.currentColours.text.accentBorderThick,
      backIconLayoutId = "hsi_mesh_access_point_detail_screen_button_back",
      layoutId = "hsi_mesh_access_point_detail_screen_textview_screen_name",
      action = remember(onEvent) { HSIMeshDetailScreenBackClick(onEvent) },
    )
  }
}
