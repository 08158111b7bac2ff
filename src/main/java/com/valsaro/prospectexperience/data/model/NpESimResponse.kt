package com.valsaro.prospectexperience.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NpESimResponse(val esimDetails: List<NpESimDetail>? = null)

@Serializable
data class NpESimDetail(
    val eligibleId: String? = null,
    val iccid: String,
    val matchingId: String,
    val smdpAddress: String,
    val imsi: String
)
