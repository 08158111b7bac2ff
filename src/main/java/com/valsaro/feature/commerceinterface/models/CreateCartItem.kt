/*
 * Immutable cart-item record that kotlinx.serialization can encode and decode, holding
 * characteristics, a product offering and relationships to other items.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Serialized field names match the property names exactly, including the spelling of
 * characterstics.
 */
@Serializable
data class CreateCartItem(
    val id: String,
    val action: String,
    val businessProcess: String,
    val quantity: Long,
    val itemType: String,
    val status: String,
    val characterstics: List<CreateCartCharacteristics>,
    val productOffering: CreateCartProductOffering,
    val cartItemRelationships: List<CreateCartItemRelationship>,
    val isModifiable: Boolean
)
