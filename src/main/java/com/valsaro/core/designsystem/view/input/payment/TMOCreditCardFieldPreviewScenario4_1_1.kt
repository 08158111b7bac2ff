/*
 * Wraps a context as a no-argument callback that shows a clicked toast labelled "Action" each
 * call.
 */
package com.valsaro.core.designsystem.view.input.payment

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOCreditCardFieldPreviewScenario4_1_1(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.showClickedToast("Action")
    }

}
