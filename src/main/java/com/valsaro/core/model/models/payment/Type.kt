/*
 * Card type enum with four-letter provider codes plus an UNKNOWN entry.
 */
package com.valsaro.core.model.models.payment

enum class Type(val value: String) {
    VISA("VISA"),
    MSCD("MSCD"),
    AMEX("AMEX"),
    DISC("DISC"),
    UNKNOWN("UNKNOWN")
}
