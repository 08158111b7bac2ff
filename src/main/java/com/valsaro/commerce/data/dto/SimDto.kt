/*
 * Holds SIM details decoded by kotlinx.serialization and converts them into the domain Sim model.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.Sim
import kotlinx.serialization.Serializable

@Serializable
class SimDto(
    val defaultSim: Boolean? = null,
    val simSubType: String? = null,
    val simType: String? = null,
    val slotCount: String? = null
)

/**
 * Copies each field unchanged, so a value missing from the input stays null.
 */
fun SimDto.toModel(): Sim {
    return Sim(
        defaultSim = defaultSim,
        simSubType = simSubType,
        simType = simType,
        slotCount = slotCount
    )
}
