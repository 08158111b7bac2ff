/*
 * Captures every input of the accessories details screen at construction so the screen can later
 * be drawn with no arguments. Calling it passes all twelve values to AccessoriesDetailsScreen in
 * their declared order. finalPrice, monthlyPayment, months and downPayment are passed as lambdas
 * rather than strings, so AccessoriesDetailsScreen decides when their text is produced.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku

class AccessoriesDetailsScreenContent(
    private val productFamilyInfo: ProductFamilyInfo?,
    private val selectedSku: Sku?,
    private val paymentOption: Boolean,
    private val finalPrice: () -> String,
    private val monthlyPayment: () -> String,
    private val months: () -> String,
    private val downPayment: () -> String,
    private val estimatedShipDate: String,
    private val availabilityStatus: String?,
    private val onEvent: (AccessoriesEvent) -> Unit,
    private val showPromotionDetailsBottomSheet: Boolean,
    private val state: AccessoriesState
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so reordering fields of the same type, such as the four price
        // lambdas, would silently swap values.
        AccessoriesDetailsScreen(
            productFamilyInfo,
            selectedSku,
            paymentOption,
            finalPrice,
            monthlyPayment,
            months,
            downPayment,
            estimatedShipDate,
            availabilityStatus,
            onEvent,
            showPromotionDetailsBottomSheet,
            state
        )
    }
}
