/*
 * Lists button corner shapes; each value string equals its constant name.
 */
package com.valsaro.core.model.common.enums

enum class ButtonCornerType(val value: String) {
    RECT("RECT"),
    SOFT("SOFT"),
    PILL("PILL")
}
