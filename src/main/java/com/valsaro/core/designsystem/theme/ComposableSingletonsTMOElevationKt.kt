/*
 * Stores two composable lambdas that preview elevation styling. The second wraps the first in
 * TMOElevationThemed on a rounded, mode-dependent background, then adds a spacer below. The first
 * shows a set of labels chosen by TMOTheme.isDarkTheme(). Both read spacing, border and elevation
 * values through TMOTheme, so they must run inside a composition that provides those locals.
 */
package com.valsaro.core.designsystem.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsTMOElevationKt {
  /**
   * Label block used as the content of TMOElevationThemed in elevationPreviewLambda2. It adds
   * medium horizontal and top padding and large bottom padding.
   */
  val elevationPreviewLambda1: @Composable () -> Unit = 
  @Composable
  { 
    Column(
      modifier = Modifier.fillMaxWidth(
      ).padding(
        horizontal = TMOTheme.getSpacingScheme().spacingMedium
      ).padding(
        top = TMOTheme.getSpacingScheme().spacingMedium, bottom = TMOTheme.getSpacingScheme().spacingLarge
      ),
    ) {
      // Chooses one of two label sets. In dark mode the container is tonalFar and the shadow
      // shadowFar; in light mode they are tonalClose and shadowNear.
      if (TMOTheme.isDarkTheme()) {
        Text(
          text = "container: tonalFar")
        Text(
          text = "background: tonalNear")
        Text(
          text = "shadow: shadowFar")
      } else {
        Text(
          text = "container: tonalClose")
        Text(
          text = "background: tonalFar")
        Text(
          text = "shadow: shadowNear")
      }
    }
  }

  val elevationPreviewLambda2: @Composable ColumnScope.() -> Unit = 
  @Composable
  { 
    // Dark mode paints the tonal color and light mode the background color. The radius matches the
    // shape passed to TMOElevationThemed below, so the two sets of corners line up.
    val containerColor = if (TMOTheme.isDarkTheme()) TMOTheme.getElevationScheme().tonalColor else TMOTheme.getElevationScheme().backgroundColor
    val modifier = Modifier.background(containerColor, RoundedCornerShape(TMOTheme.getBorderScheme().borderRadiusSize12))
    Column(
      modifier = modifier,
    ) {
      // Focus is given the scheme's tonal color and pressed its shadow color, and
      // elevationPreviewLambda1 is passed in as the content.
      TMOElevationThemed(
        focusColor = TMOTheme.getElevationScheme().tonalColor,
        pressedColor = TMOTheme.getElevationScheme().shadowColor, 
        elevation = TMOTheme.getElevationScheme().elevation, 
        blurRadius = TMOTheme.getElevationScheme().blurRadius, 
        shape = RoundedCornerShape(TMOTheme.getBorderScheme().borderRadiusSize12),
        modifier = Modifier.padding(TMOTheme.getSpacingScheme().spacingMedium),
        content = elevationPreviewLambda1
      )
    }
    // This lambda has a ColumnScope receiver, so the spacer is placed in the caller's column after
    // the rounded block.
    Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().spacingSmall))
  }

}
