/*
 * Non-composable click callback: each invocation shows a "Next" toast using the context passed at
 * construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ButtonGroupPreview5_1_1_5_1(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Next")
    }
}
