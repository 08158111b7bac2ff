/*
 * Wraps a "Link" link as a composable () -> Unit object for button-group slots; clicking shows a
 * toast through the stored context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

private class TMOButtonGroupPreview2Link(
  private val context: Context,
): @Composable () -> Unit {
  @Composable override fun invoke() {

    TMOLinkWithOnClick(
      text = "Link",
      onClick = { showClickedToast(context, "Link") },
    )
  }
}
