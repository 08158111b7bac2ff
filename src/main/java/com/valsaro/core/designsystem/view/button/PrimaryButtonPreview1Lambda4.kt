/*
 * A no-argument callable that calls showClickedToast on its Context with "Text and icon disabled".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonPreview1Lambda4(private val context: Context): () -> Unit {
  override fun invoke() {
    context.showClickedToast("Text and icon disabled")
  }
}
