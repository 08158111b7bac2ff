/*
 * Holds a decoded cart quote: kotlinx.serialization maps each JSON key named in SerialName onto
 * one property, and nested pricing, line, accessory, transform and shipping objects decode through
 * their own DTO types.
 */
package com.valsaro.commerce.data.dto.cart.quote

import com.valsaro.commerce.data.dto.cart.AccessoriesTotalDto
import com.valsaro.commerce.data.dto.cart.AccessoryDto
import com.valsaro.commerce.data.dto.cart.CartPricingDto
import com.valsaro.commerce.data.dto.cart.LineDto
import com.valsaro.commerce.data.dto.cart.ShippingOptionsDto
import com.valsaro.commerce.data.dto.cart.TransformDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, decoding throws if a property without a default is missing from the
 * JSON. Transform is nullable but has no default, so its key is still required. Lines becomes an
 * empty list when absent but stays null when the payload sends null.
 */
@Serializable
data class CartQuoteDto(
    @SerialName("cartCreatedDate") val cartCreatedDate: String,
    @SerialName("cartId") val cartId: String,
    @SerialName("extCartId") val extCartId: String,
    @SerialName("accessoriesTotal") val accessoriesTotal: List<AccessoriesTotalDto>? = null,
    @SerialName("accessoriesEipEligible") val accessoriesEipEligible: Boolean,
    @SerialName("pricing") val pricing: CartPricingDto,
    @SerialName("lines") val lines: List<LineDto>? = emptyList(),
    @SerialName("accessories") val accessories: List<AccessoryDto>? = null,
    @SerialName("selectedPlan") val selectedPlan: String? = null,
    @SerialName("isSelectedPlanTaxInclusive") val isSelectedPlanTaxInclusive: Boolean,
    @SerialName("isEipOrder") val isEipOrder: Boolean,
    @SerialName("transform") val transform: TransformDto?,
    @SerialName("hasTaxExclusiveServices") val hasTaxExclusiveServices: Boolean,
    @SerialName("isAccessoryOnly") val isAccessoryOnly: Boolean,
    @SerialName("isByod") val isByod: Boolean,
    @SerialName("shippingOptions") val shippingOptions: ShippingOptionsDto? = null
)
