/*
 * Lists two button widths, each with a value equal to its name.
 */
package com.valsaro.core.model.common.enums

enum class ButtonType(val value: String) {
    HALF("HALF"),
    FULL("FULL")
}
