/*
 * Models one cart item returned after an add: its quantity, status, characteristics, offering,
 * related items and whether it can be changed.
 */
package com.valsaro.commerce.domain.model

data class AddToCartResponse(
    val id: String,
    val action: String,
    val businessProcess: String,
    val quantity: Long,
    val itemType: String,
    val status: String,
    val characterstics: List<CharacteristicData>,
    val productOffering: AddToCartProductOffering,
    val cartItemRelationships: List<CartItemRelationshipData>,
    val isModifiable: Boolean
)
