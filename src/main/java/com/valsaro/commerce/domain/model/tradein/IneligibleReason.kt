/*
 * Serializable immutable value pairing a code string with two separate description strings.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class IneligibleReason(
    val code: String,
    val description: String,
    val systemDescription: String,
)
