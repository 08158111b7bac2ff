/*
 * Serializable return period holding only an end date string that may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ReturnEffectivePeriod(
    val endDate: String?
)
