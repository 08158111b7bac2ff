/*
 * Stores every input ProductDeviceInformation needs and forwards them unchanged when invoked, so
 * that composable can be handed around as a single object.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku

private class ProductDeviceInformationContent(
    private val productFamilyInfo: ProductFamilyInfo,
    private val selectedSku: Sku,
    private val monthlyPayment: String,
    private val months: String,
    private val downPayment: String,
    private val finalPrice: String,
    private val estimatedShipDate: String,
    private val availabilityStatus: String,
    private val onEvent: (AccessoriesEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, and six of them are Strings, so a change in
        // ProductDeviceInformation's parameter order would swap values without a compile error.
        ProductDeviceInformation(
            productFamilyInfo,
            selectedSku,
            monthlyPayment,
            months,
            downPayment,
            finalPrice,
            estimatedShipDate,
            availabilityStatus,
            onEvent
        )
    }
}
