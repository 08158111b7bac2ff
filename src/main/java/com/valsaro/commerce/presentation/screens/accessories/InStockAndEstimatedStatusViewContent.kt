/*
 * Keeps the estimated ship date and a possibly null availability status so the stock view can be
 * composed without arguments, passing both on unchanged.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

class InStockAndEstimatedStatusViewContent(
    private val estimatedShipDate: String,
    private val availabilityStatus: String?
) {
    @Composable
    operator fun invoke() {
        InStockAndEstimatedStatusView(estimatedShipDate, availabilityStatus)
    }
}
