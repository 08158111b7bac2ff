/*
 * Holds four composable lambdas, each drawing one start-aligned text in the same accent colour.
 * Each lambda reads the current language service to format a string resource, and the current
 * theme to get the accent of the dark thick border. Each must therefore run inside a composition
 * that supplies both locals. The first three use the button text style and the last uses the
 * overline style.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Each val is built once with the object and shared by every caller, so the lambdas capture
 * nothing and read their text and colour only when invoked.
 */
object `ComposableSingletons$ConnectNetworkDetailsScreenKt` {
  val `lambda-1`: @Composable () -> Unit = {
    TWText(
      text = LocalLanguageService.current.getFormattedString(R.string.tw_hsi_password_copied_disclaimer_x),
      textStyle = getButtonTextStyle().copy(color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick),
      textAlign = TextAlign.Start
    )
  }
  val `lambda-2`: @Composable () -> Unit = {
    TWText(
      text = LocalLanguageService.current.getFormattedString(R.string.tw_hsi_network_name),
      textStyle = getButtonTextStyle().copy(color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick),
      textAlign = TextAlign.Start
    )
  }
  val `lambda-3`: @Composable () -> Unit = {
    TWText(
      text = LocalLanguageService.current.getFormattedString(R.string.tw_hsi_edit_network),
      textStyle = getButtonTextStyle().copy(color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick),
      textAlign = TextAlign.Start
    )
  }
  /**
   * Differs from the other three lambdas only in its overline style.
   */
  val `lambda-4`: @Composable () -> Unit = {
    TWText(
      text = LocalLanguageService.current.getFormattedString(R.string.tw_hsi_my_saved_networks),
      textStyle = getOverlineTextStyle().copy(color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick),
      textAlign = TextAlign.Start
    )
  }
}
