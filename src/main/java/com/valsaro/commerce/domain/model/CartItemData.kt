/*
 * Immutable value for one cart line, carrying its characteristics, product offering and
 * relationships to other lines.
 */
package com.valsaro.commerce.domain.model

/**
 * Only businessProcess and itemType must be given; wearableLineIds defaults to an empty list, not
 * null.
 */
data class CartItemData(
    val id: String? = null,
    val action: String? = null,
    val familyId: String? = null,
    val wearableLineIds: List<String> = emptyList(),
    val businessProcess: String,
    val quantity: Long? = null,
    val itemType: String,
    val itemSubType: String? = null,
    val status: String? = null,
    val characteristics: List<CharacteristicData>? = null,
    val productOffering: ProductOfferingData? = null,
    val cartItemRelationships: List<CartItemRelationshipData>? = null
)
