/*
 * A plain, non-composable click handler; each call shows a "First Button" toast using the Context
 * given at construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletons_TMOButtonGroupKt_4_1_2_3_1(private val context: Context) : () -> Unit {
  public override operator fun invoke() {
    showClickedToast(context = context, componentName = "First Button")
  }
}
