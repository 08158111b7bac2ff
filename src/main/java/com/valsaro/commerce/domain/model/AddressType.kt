/*
 * Links two id strings with a type string; kotlinx.serialization requires all three when decoding.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressType(
    val associationId: String,
    val relatedResourceId: String,
    val type: String
)
