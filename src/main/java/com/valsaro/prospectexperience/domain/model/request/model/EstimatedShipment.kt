/*
 * Serializable start and end date strings, where either may be null.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class EstimatedShipment(
    val endDate: String?,
    val startDate: String?
)
