/*
 * Declares an immutable id and type string pair that kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CartItemRelationship(val id: String, val type: String)
