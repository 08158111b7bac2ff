/*
 * Pairs each line type with its string value; STANDARD is the only constant.
 */
package com.valsaro.commerce.data.dto.cart.devices

enum class LineType(val value: String) {
    STANDARD("STANDARD");
}
