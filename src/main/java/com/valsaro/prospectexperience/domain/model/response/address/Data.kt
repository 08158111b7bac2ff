/*
 * Serializable payload holding the address list, which may be null rather than empty.
 */
package com.valsaro.prospectexperience.domain.model.response.address

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val addresses: List<Address>?
)
