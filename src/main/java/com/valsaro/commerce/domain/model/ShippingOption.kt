/*
 * Describes one serializable shipping choice: its carrier and display name, several optional price
 * forms and tax, whether it is selected, and a list of related stores.
 */
package com.valsaro.commerce.domain.model

import com.valsaro.commerce.domain.model.cart.Pricing
import com.valsaro.commerce.domain.model.storepickup.StoreData
import kotlinx.serialization.Serializable

/**
 * Only selected has a default value, so input that leaves it out decodes as false.
 */
@Serializable
data class ShippingOption(
    val id: String?,
    val carrier: String,
    val displayName: String,
    val cost: Cost?,
    val upfrontPrice: List<Price>?,
    val selected: Boolean = false,
    val price: Pricing?,
    val shipmentDetailsId: String,
    val optionsId: String?,
    val tax: PriceItem?,
    val storeList: List<StoreData>


)
