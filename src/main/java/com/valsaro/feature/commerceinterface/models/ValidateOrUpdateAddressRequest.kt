/*
 * Serializable request carrying address details and an optional flow type, null by default.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ValidateOrUpdateAddressRequest(
    val flowType: String? = null,
    val addresses: List<AddressDetailInfo> )
