/*
 * Shows the "Pay Bill" clicked-toast with the stored context and serves as onClick for the second
 * Pay Bill button.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupScenario1PayBillSecondClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Pay Bill")
    }
}
