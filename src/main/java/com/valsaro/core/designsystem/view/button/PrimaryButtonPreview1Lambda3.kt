/*
 * Invoking this callable passes "Text only disabled" to showClickedToast on the Context it holds.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonPreview1Lambda3(private val context: Context): () -> Unit {
  override fun invoke() {
    context.showClickedToast("Text only disabled")
  }
}
