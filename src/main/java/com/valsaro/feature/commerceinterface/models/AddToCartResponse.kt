/*
 * Holds one cart item returned after adding to a cart, decoded with kotlinx.serialization,
 * including its quantity, status, offering and links to other items.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing from the input.
 */
@Serializable
data class AddToCartResponse(
    val id: String,
    val action: String,
    val businessProcess: String,
    val quantity: Long,
    val itemType: String,
    val status: String,
    val characterstics: List<Characterstic>,
    val productOffering: AddToCartProductOffering,
    val cartItemRelationships: List<CartItemRelationship>,
    val isModifiable: Boolean,
)
