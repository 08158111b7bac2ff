/*
 * Composes another "Pay Bill" primary button with the same label, backed by its own handler,
 * TMOButtonGroupScenario1PayBillSecondClick, created with the held context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

class TMOButtonGroupScenario1PayBillSecondButton(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOPrimaryButton(
            text = "Pay Bill",
            onClick = TMOButtonGroupScenario1PayBillSecondClick(
                context
            )
        )
    }
}
