/*
 * Click action for the sixth preview card; invoking it shows a toast naming the product card.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class TMOProductCardPreview6Action1(val context: Context) : Function0<Unit> {
  override fun invoke() {
    showClickedToast(context,"Product Card")
  }
}
