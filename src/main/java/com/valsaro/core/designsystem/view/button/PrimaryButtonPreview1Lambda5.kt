/*
 * Invoking this callable passes "20 char" to showClickedToast on the Context given at
 * construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonPreview1Lambda5(private val context: Context): () -> Unit {
  override fun invoke() {
    context.showClickedToast("20 char")
  }
}
