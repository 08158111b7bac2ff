/*
 * Fixed set of address format kinds, including a NONE constant.
 */
package com.valsaro.commerce.domain.model.cart

enum class AddressFormatType {
    STREET, RURALROUTE, HWY, S, H, R, F, G, NONE
}
