package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

private class HSIMeshDetailScreenAppBar(private val onEvent: (HSIMeshDetailEvent) -> Unit) :
  (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    val lang = LocalLanguageService.current
    TWBackTitleAppBar(
      title = lang.getFormattedString(R.string.tw__services_hsi_mesh_detail_screen_app_bar_title),
      backgroundColor = LocalTWTheme.current.currentColours.colorD_.accentBorderThick,
      backIconLayoutId = "hsi_mesh_access_point_detail_screen_button_back",
      layoutId = "hsi_mesh_access_point_detail_screen_textview_screen_name",
      onBackClicked = remember(onEvent) { HSIMeshDetailScreenBackClick(onEvent) },
    )
  }
}
