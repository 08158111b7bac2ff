/*
 * Holds optional SIM details, with every field nullable and defaulting to null, for kotlinx
 * serialization.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Sim(
    val defaultSim: Boolean? = null,
    val simSubType: String? = null,
    val simType: String? = null,
    val slotCount: String? = null,
)
