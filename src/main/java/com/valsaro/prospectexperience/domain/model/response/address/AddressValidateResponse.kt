/*
 * Serializable reply envelope whose code, payload, message and status may each be null.
 */
package com.valsaro.prospectexperience.domain.model.response.address

import kotlinx.serialization.Serializable

@Serializable
data class AddressValidateResponse (
    val code: Int?,
    val data: Data?,
    val message: String?,
    val status: String?
)
