/*
 * Composes a secondary button labelled "Previous" whose click shows a "Previous" toast through
 * TMOButtonGroupScenario1PreviousClick.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

class TMOButtonGroupScenario1PreviousButton(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOSecondaryButton(
            text = "Previous",
            onClick = TMOButtonGroupScenario1PreviousClick(context)
        )
    }
}
