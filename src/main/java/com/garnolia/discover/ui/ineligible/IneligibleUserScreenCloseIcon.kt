/*
 * Draws a rounded close icon whose tint follows the system dark-theme setting.
 */
package com.garnolia.discover.ui.ineligible

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun IneligibleUserScreenCloseIcon() {
   // The tint is chosen on each composition from the theme palette: darkStrong when the system is
   // in dark theme, lightStrong otherwise.
   Icon(
      imageVector = Icons.Rounded.Close,
      tint = if (isSystemInDarkTheme()){
         TMOTheme.colorScheme.palette.darkStrong
      } else {
         TMOTheme.colorScheme.palette.lightStrong
      },
      contentDescription = "",
   )
}
