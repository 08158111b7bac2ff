/*
 * Serializable request holding AddressDetailInfo entries and a flowType that input may omit, which
 * then defaults to null.
 */
package com.valsaro.prospectexperience.domain.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ValidateOrUpdateAddressRequestDto(
    val flowType: String? = null,
    val addresses: List<AddressDetailInfo>
)
