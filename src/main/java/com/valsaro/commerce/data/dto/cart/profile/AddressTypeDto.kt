/*
 * Serializable address kinds, each encoded by its constant name by default.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
enum class AddressTypeDto {
    SHIPPING,
    BILLING,
    PAYMENT,
    E911,
    PPU,
    STORE
}
