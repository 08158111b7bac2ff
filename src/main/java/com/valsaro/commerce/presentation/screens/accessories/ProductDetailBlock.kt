/*
 * Gathers the product family, the selected SKU, four payment strings, shipping data and the event
 * sink so the product detail section can be composed without arguments.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable
import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku

class ProductDetailBlock(
    private val productFamilyInfo: ProductFamilyInfo?,
    private val selectedSku: Sku?,
    private val monthlyPayment: String,
    private val months: String,
    private val downPayment: String,
    private val finalPrice: String,
    private val estimatedShipDate: String,
    private val availabilityStatus: String?,
    private val onEvent: (AccessoriesEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Unlike AccessoriesDetailsScreenContent, this class receives the payment values as plain
        // strings already computed by the caller. They are passed by position, so their order must
        // match ProductDetailContent's parameters.
        ProductDetailContent(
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
