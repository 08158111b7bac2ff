/*
 * Holds four payment strings and a possibly null selected SKU so the payment details block can be
 * composed without arguments.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.Sku

class AccessoriesPaymentDetailsContent(
    private val monthlyPayment: String,
    private val months: String,
    private val downPayment: String,
    private val finalPrice: String,
    private val selectedSku: Sku?
) {
    @Composable
    operator fun invoke() {
        // The four String parameters sit side by side, so their order must match the callee's
        // exactly.
        AccessoriesPaymentDetails(
            monthlyPayment,
            months,
            downPayment,
            finalPrice,
            selectedSku
        )
    }
}
