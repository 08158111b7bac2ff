/*
 * Lists six address kinds; reordering the entries changes each one's ordinal.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

enum class AddressType {
    SHIPPING,
    BILLING,
    PAYMENT,
    E911,
    PPU,
    STORE
}
