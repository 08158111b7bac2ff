/*
 * Kotlinx-serializable value holding a SIM's default flag, type, subtype and slot count.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Sim(
    val defaultSim: Boolean,
    val simType: String,
    val slotCount: Long,
    val simSubType: String
)
