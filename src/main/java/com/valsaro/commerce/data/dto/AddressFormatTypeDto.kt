/*
 * Serializable address format kinds, which kotlinx.serialization encodes and decodes by constant
 * name by default.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
enum class AddressFormatTypeDto {
    STREET,
    RURALROUTE,
    HWY,
    S,
    H,
    R,
    F,
    G
}
