/*
 * Invoking this callable passes "Min char" to showClickedToast on the Context it was built with.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonPreview1Lambda7(private val context: Context): () -> Unit {
  override fun invoke() {
    context.showClickedToast("Min char")
  }
}
