/*
 * Holds one cart item returned after an add-to-cart call, with its quantity, status,
 * characteristics, product offering and links to other cart items.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present, and the JSON key
 * must match the property name characterstics exactly.
 */
@Serializable
data class AddToCartResponse(
    val id: String,
    val action: String,
    val businessProcess: String,
    val quantity: Long,
    val itemType: String,
    val status: String,
    val characterstics: List<CharacteristicDataDto>,
    val productOffering: AddToCartProductOffering,
    val cartItemRelationships: List<CartItemRelationshipDataDto>,
    val isModifiable: Boolean,
)
