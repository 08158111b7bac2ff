/*
 * Serializable pairing of one address with its usage types, each optionally carrying a lineId.
 */
package com.valsaro.prospectexperience.domain.model.request

import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import kotlinx.serialization.Serializable

@Serializable
data class AddressDetailInfo(
    val address: AddressDetail,
    val addressTypes: List<AddressType>,
)
