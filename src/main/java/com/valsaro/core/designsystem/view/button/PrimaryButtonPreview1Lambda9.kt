/*
 * A no-argument callable that calls showClickedToast on its stored Context with the label
 * "Redeem".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonPreview1Lambda9(private val context: Context): () -> Unit {
  override fun invoke() {
    context.showClickedToast("Redeem")
  }
}
