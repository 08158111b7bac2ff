/*
 * A serializable tax with a numeric amount and a separate display string.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Tax(
    val amount: Double,
    val display: String
)
