/*
 * Holds the device details a product detail view draws on, with every field defaulted so an
 * instance can be built empty and then filled in part.
 */
package com.valsaro.commerce.domain.model.productdetail

import com.valsaro.commerce.domain.model.ProductImage
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion

/**
 * Only dccAmount is nullable, and lists and maps default to empty.
 */
data class ProductDeviceInfo(
    val familyName: String = "",
    val manufacturerName: String = "",
    val productFamilyCategory: String = "",
    val selectedColor: String = "",
    val selectedStorage: String = "",
    val productImages: List<ProductImage> = listOf(),
    val colorOptions: List<ColorOptionViewData> = listOf(),
    val productSkuWithColor: Map<String, List<ProductSKU>> = mapOf(),
    val dccAmount: DCCAmountInfo? = null,
    val availablePromotions: List<ApplicablePromotion> = emptyList()
)
