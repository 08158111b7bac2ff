package com.valsaro.commerce.data.dto

import com.valsaro.commerce.data.dto.cart.PricingDto
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for a shipping option.
 */
@Serializable
data class ShippingOptionDto(
    val id: String?,
    val carrier: String?,
    val displayName: String?,
    val cost: CostDto?,
    val upfrontPrice: List<PriceDto>?,
    val selected: Boolean = false,
    val price: PricingDto?,
    val shipmentDetailsId: String?,
    val optionsId: String?,
    val tax: PriceItemDto?,
    val storeList: List<StoreDto>?
)
