/*
 * Shows the "Pay Bill" clicked-toast with the stored context; TMOButtonGroupScenario1PayBillButton
 * uses it as its onClick.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupScenario1PayBillClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Pay Bill")
    }
}
