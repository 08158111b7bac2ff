/*
 * Holds a cart SIM's type, subtype, slot count and default flag.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input still decode.
 */
@Serializable
data class SimDto(
    val defaultSim: Boolean? = null,
    val simType: String? = null,

    val slotCount: Long? = null,

    val simSubType: String? = null
)
