/*
 * Holds a selected shipping option for kotlinx serialization; the store fields may be omitted and
 * default to null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless optionsId, shipmentDetailsId and isBopuisOrder are present, since they
 * have no defaults.
 */
@Serializable
data class ShippingOptionDetailsDto(
    val optionsId: String,
    val shipmentDetailsId: String,
    val storeId: String? = null,
    val isBopuisOrder: Boolean,
    val selectedStore: SelectedStoreDto? = null
)
