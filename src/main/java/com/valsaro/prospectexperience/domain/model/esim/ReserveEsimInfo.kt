/*
 * Holds a reserved eSIM's identifiers for kotlinx serialization; only orderId can be reassigned,
 * and only orderId and eligibleId may be null.
 */
package com.valsaro.prospectexperience.domain.model.esim

import kotlinx.serialization.Serializable

@Serializable
data class ReserveEsimInfo(
    var orderId: String?,
    val eligibleId: String?,
    val iccid: String,
    val matchingId: String,
    val smdpAddress: String,
    val imsi: String,
)
