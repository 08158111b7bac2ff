package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class UnlockHelp(
    val title: String,
    val body: String,
    val description: String,
    val carrierLinks: List<CarrierContactLink>,
    val stillNeedHelpText: String,
    val contactText: String
)
