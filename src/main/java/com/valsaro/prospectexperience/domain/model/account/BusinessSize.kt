/*
 * Immutable record of three strings, serializable through kotlinx.serialization, with value
 * equality.
 */
package com.valsaro.prospectexperience.domain.model.account

import kotlinx.serialization.Serializable

@Serializable
data class BusinessSize(
    val sizeType: String,
    val sizeTitle: String,
    val sizeValue: String
)
