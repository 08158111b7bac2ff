/*
 * Serializable request model carrying a single, non-null address usage type string.
 */
package com.valsaro.prospectexperience.domain.model.request.address

import kotlinx.serialization.Serializable

@Serializable
data class AddressType(
    val addressUsageType: String
)
