/*
 * Holds one cart accessory's offer, pricing and inventory data as plain values that
 * kotlinx.serialization can encode and decode.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so the default Json decoder requires every key; only price accepts
 * null.
 */
@Serializable
data class Accessory(
	val availability: String,
	val availableFromDate: String,
	val availableToDate: String,
	val category: String,
	val color: String,
	val colorSwatch: String,
	val description: String,
	val familyId: String,
	val familyName: String,
	val id: String,
	val imageUrl: String,
	val inventoryStatus: String,
	val isFeatured: String,
	val manufacturer: String,
	val offerId: String,
	val offerName: String,
	val offerSubtype: String,
	val offerType: String,
	val price: Price?,
	val quantity: Int,
	val selectedPricingOption: String,
	val shortDescription: String,
	val taxCode: String,
	val upc: String
)
