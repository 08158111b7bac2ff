/*
 * Pairs one address with a list of AddressType values, serialized together.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AddressDetailInfo(
    val address: AddressDetail,
    val addressTypes: List<AddressType>,
)
