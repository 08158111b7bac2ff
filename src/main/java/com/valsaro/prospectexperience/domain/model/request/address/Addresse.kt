/*
 * Serializable pairing of one Address with a list of AddressType values, which may be empty.
 */
package com.valsaro.prospectexperience.domain.model.request.address

import kotlinx.serialization.Serializable

@Serializable
data class Addresse(
    val address: Address,
    val addressTypes: List<AddressType>,
)
