/*
 * Serializable holder for two non-null date strings, end and start, kept as unparsed text.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatedDeliveryModel(
    val endDate: String,
    val startDate: String
)
