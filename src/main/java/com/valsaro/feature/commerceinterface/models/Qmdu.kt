/*
 * Serializable holder of two street lines, city, state and zip code, all non-null strings.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Qmdu(
    val city: String,
    val state: String,
    val street1: String,
    val street2: String,
    val zipCode: String
)
