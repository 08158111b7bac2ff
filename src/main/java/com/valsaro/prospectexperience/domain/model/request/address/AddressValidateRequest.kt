/*
 * Serializable request that holds one Addresse under the key addresses, plus a flowType string.
 */
package com.valsaro.prospectexperience.domain.model.request.address

import kotlinx.serialization.Serializable

@Serializable
data class AddressValidateRequest(
    val addresses: Addresse,
    val flowType: String,
)
