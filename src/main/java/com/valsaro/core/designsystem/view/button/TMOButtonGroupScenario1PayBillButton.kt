/*
 * Composes a primary button labelled "Pay Bill" whose click runs
 * TMOButtonGroupScenario1PayBillClick, which shows a matching toast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

class TMOButtonGroupScenario1PayBillButton(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOPrimaryButton(
            text = "Pay Bill",
            onClick = TMOButtonGroupScenario1PayBillClick(context),
        )
    }
}
