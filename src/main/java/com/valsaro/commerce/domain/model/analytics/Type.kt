/*
 * Splits goods into two kinds; value holds each one's capitalized label.
 */
package com.valsaro.commerce.domain.model.analytics

enum class Type(val value : String) {
    HARDGOOD("Hardgood"),
    SOFTGOOD("Softgood")
}
