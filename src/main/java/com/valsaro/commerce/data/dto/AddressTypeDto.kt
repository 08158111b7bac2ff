/*
 * Serializable record pairing an association id and related resource id with a type string.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddressTypeDto(
    val associationId: String,
    val relatedResourceId: String,
    val type: String
)
