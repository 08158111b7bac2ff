/*
 * Composable slot object that renders a tertiary chevron button labelled "First Button"; clicking
 * it shows a matching toast through the stored context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupPreview2Tertiary(
  private val context: Context,
): @Composable () -> Unit {
  @Composable override fun invoke() {


    TMOTertiaryButtonWithChevron(
      text = "First Button",
      onClick = { showClickedToast(context, "First Button") },
    )
  }
}
