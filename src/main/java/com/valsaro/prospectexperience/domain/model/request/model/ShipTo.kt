/*
 * Serializable first and full name, either of which may be null.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class ShipTo(
    val firstName: String?,
    val fullName: String?
)
