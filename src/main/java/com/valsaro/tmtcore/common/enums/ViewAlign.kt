/*
 * Names horizontal and vertical alignments, and each value matches its constant name.
 */
package com.valsaro.tmtcore.common.enums

enum class ViewAlign(val value: String) {
    LEFT("LEFT"),
    CENTER("CENTER"),
    RIGHT("RIGHT"),
    TOP("TOP"),
    BOTTOM("BOTTOM")
}
