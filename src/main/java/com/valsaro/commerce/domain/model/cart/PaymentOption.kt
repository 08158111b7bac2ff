/*
 * Names the two payment options, FULL and EIP, carrying no data.
 */
package com.valsaro.commerce.domain.model.cart

enum class PaymentOption {
    FULL,
    EIP
}
