/*
 * Holds one order line's data as a kotlinx-serializable value, with optional port-in status and
 * line details.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when lineId or simType is null, because only those two properties are
 * non-nullable.
 */
@Serializable
data class OrderLine(
    val phoneNumber : String?,
    val portIn : PortInOrderStatus?,
    val lineId : String,
    val lineStatus : String?,
    val invitationCode : String?,
    val simType : String,
)
