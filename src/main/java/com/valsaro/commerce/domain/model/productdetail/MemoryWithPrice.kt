/*
 * Describes one storage option of a product: its SKU, availability, shipment text and optional EIP
 * and FRP prices.
 */
package com.valsaro.commerce.domain.model.productdetail

data class MemoryWithPrice(
    val storage: String = "",
    val productSKUCode: String = "",
    val hasEip: Boolean = true,
    val storageAvailable: Boolean = true,
    val estimatedShipment: String = "",
    val hasMonthlyDiscount: Boolean = false,
    val productSKU: ProductSKU = ProductSKU(),
    val productEIPPrice: ProductEIPPrice? = ProductEIPPrice(),
    val productFRPPrice: ProductFRPPrice? = ProductFRPPrice(),
    val accessibilityContentDes: String = ""
)
