/*
 * Holds a delivery window as nullable start and end date strings.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so each is required when constructing in code.
 */
@Serializable
data class EstimatedDelivery(
    @SerialName("endDate")
    val endDate: String?,
    @SerialName("startDate")
    val startDate: String?
)
