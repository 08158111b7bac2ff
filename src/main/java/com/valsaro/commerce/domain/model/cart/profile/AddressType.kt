/*
 * Lists the fixed kinds of address a cart profile can carry.
 */
package com.valsaro.commerce.domain.model.cart.profile

enum class AddressType {
    SHIPPING,
    BILLING,
    PAYMENT,
    E911,
    PPU,
    STORE
}
