/*
 * Names the corner styles a button can take, and each value matches its constant name.
 */
package com.valsaro.tmtcore.common.enums

enum class ButtonCornerType( val value: String) {
    RECT("RECT"),
    SOFT("SOFT"),
    PILL("PILL")
}
