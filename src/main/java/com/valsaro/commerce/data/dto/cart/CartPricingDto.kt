/*
 * Holds the cart's subtotal, total and tax as read from JSON; each part is null when absent.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartPricingDto(

	@SerialName("subTotal")
	val subTotal: SubTotalDto? = null,

	@SerialName("total")
	val total: TotalDto? = null,

	@SerialName("tax")
	val tax: TaxDto? = null
)
