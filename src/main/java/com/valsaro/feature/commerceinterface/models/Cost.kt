/*
 * Serializable numeric amount plus display string; nothing checks they agree.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
public data class Cost(
    val amount: Double,
    val display: String
)
