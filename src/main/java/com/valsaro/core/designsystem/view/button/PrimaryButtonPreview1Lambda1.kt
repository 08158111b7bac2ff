/*
 * Invoking this no-argument callable calls showClickedToast on the stored Context with "Text
 * only".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonPreview1Lambda1(private val context: Context): () -> Unit {
  override fun invoke() {
    context.showClickedToast("Text only")
  }
}
