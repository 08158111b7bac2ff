/*
 * Holds two button width kinds, HALF and FULL, and each value string equals its constant name.
 */
package com.valsaro.tmtcore.common.enums

enum class ButtonType(val value: String) {
   HALF("HALF"),
   FULL("FULL")
}
