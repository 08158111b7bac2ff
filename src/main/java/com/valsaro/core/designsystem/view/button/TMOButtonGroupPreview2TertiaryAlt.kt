/*
 * Renders the same output as TMOButtonGroupPreview2Tertiary: a tertiary chevron button whose click
 * shows a "First Button" toast via the held context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupPreview2TertiaryAlt(
  private val context: Context,
): @Composable () -> Unit {
  @Composable override fun invoke() {

    TMOTertiaryButtonWithChevron(
      text = "First Button",
      onClick = { showClickedToast(context, "First Button") },
    )
  }
}
