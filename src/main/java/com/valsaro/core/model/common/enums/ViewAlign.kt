/*
 * Lists alignment positions covering horizontal and vertical edges plus center.
 */
package com.valsaro.core.model.common.enums

enum class ViewAlign(val value: String) {
    LEFT("LEFT"),
    CENTER("CENTER"),
    RIGHT("RIGHT"),
    TOP("TOP"),
    BOTTOM("BOTTOM")
}
