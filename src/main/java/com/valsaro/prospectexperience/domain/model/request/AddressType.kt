/*
 * Serializable link between one address usage type and a lineId, which may be null.
 */
package com.valsaro.prospectexperience.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AddressType(
    val addressUsageType: AddressUsageType,
    val lineId: String?,
)
