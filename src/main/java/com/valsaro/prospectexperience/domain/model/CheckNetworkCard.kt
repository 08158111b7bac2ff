/*
 * Carries five required text fields that kotlinx.serialization can encode and decode, keyed by
 * these property names.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckNetworkCard(
    val checkNetworkTitle: String,
    val checkNetworkDescText1: String,
    val checkNetworkDescText2: String,
    val networkExperienceText: String,
    val timeConnectedText: String
)
