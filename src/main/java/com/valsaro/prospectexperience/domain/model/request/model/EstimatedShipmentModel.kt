/*
 * Serializable pair of required non-null end and start date strings, stored unparsed.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatedShipmentModel(
    val endDate: String,
    val startDate: String
)
