/*
 * Serializable pair of nullable strings, a previous provider name and a phone number.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class PortInOrderStatus(
    val oldServiceProviderName: String?,
    val phoneNumber: String?
)
