/*
 * Plain click-handler object that shows a "Link" toast through the context passed at construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupPreview2LinkAltClick(
  private val context: Context,
): () -> Unit {
  override fun invoke() {
    showClickedToast(context, "Link")
  }
}
