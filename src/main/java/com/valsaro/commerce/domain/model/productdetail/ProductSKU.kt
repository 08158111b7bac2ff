/*
 * Holds one stock-keeping unit's images, color, storage, shipping estimate, price and status, and
 * decides from that status whether it can be bought.
 */
package com.valsaro.commerce.domain.model.productdetail

import com.valsaro.commerce.domain.model.Availability
import com.valsaro.commerce.domain.model.ProductImage

data class ProductSKU(
    val skuCode: String = "",
    val productImages: List<ProductImage> = emptyList(),
    val colorName: String = "",
    val colorSwatchUrl: String = "",
    val storage: String = "",
    val availabilityStatus: AvailabilityStatus? = null,
    val estimatedShipment: String = "",
    val productPrice: ProductPriceSKU = ProductPriceSKU(),
    val productAvailability: Availability? = null
) {
    companion object {
        /**
         * A null SKU or a null status falls through to else and returns false.
         */
        fun ProductSKU?.canBePurchased(): Boolean = when (this?.availabilityStatus) {
            AvailabilityStatus.PRE_ORDER,
            AvailabilityStatus.BACK_ORDER,
            AvailabilityStatus.IN_STOCK -> true
            else -> false
        }
    }
}
