/*
 * Captures full-promotion values and renders FullPromotionValueContent with them when invoked as a
 * parameterless composable.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.Composable

internal class FullPromotionValueContentLambda(
    private val title: String,
    private val totalSavingCost: String,
    private val quoteAmount: String,
    private val estimateAmount: String,
    private val isUnknownDevice: Boolean,
    private val isIMEIEmpty: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each field goes to a differently named parameter: totalSavingCost to responsibility,
        // quoteAmount to value, estimateAmount to riskTestOutcome, isUnknownDevice to isEnabled,
        // and isIMEIEmpty to hasImei.
        FullPromotionValueContent(
            title = title,
            responsibility = totalSavingCost,
            value = quoteAmount,
            riskTestOutcome = estimateAmount,
            isEnabled = isUnknownDevice,
            hasImei = isIMEIEmpty,
        )
    }
}
