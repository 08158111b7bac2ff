/*
 * A no-argument callable that calls showClickedToast on its stored Context with "Add to Cart".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonPreview1Lambda8_1(private val context: Context): () -> Unit {
  override fun invoke() {
    context.showClickedToast("Add to Cart")
  }
}
