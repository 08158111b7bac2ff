/*
 * Same names as ShipTo but non-null with no defaults, so decoding fails when either is absent.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class ShipToModel(
    val firstName: String,
    val fullName: String
)
