/*
 * Holds one cart item as data for kotlinx.serialization, with nested characteristics, product
 * offering and relationships to other items.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing businessProcess or itemType makes decoding fail. Other missing fields
 * take their defaults, such as null, or an empty list for wearableLineIds.
 */
@Serializable
data class CartItemDataDto(
    val id: String? = null,
    val action: String? = null,
    val familyId: String? = null,
    val wearableLineIds: List<String> = emptyList(),
    val businessProcess: String,
    val quantity: Long? = null,
    val itemType: String,
    val itemSubType: String? = null,
    val status: String? = null,
    val characteristics: List<CharacteristicDataDto>? = null,
    val productOffering: ProductOfferingDataDto? = null,
    val cartItemRelationships: List<CartItemRelationshipDataDto>? = null,
)
