/*
 * Lists two layout directions, V and H; the axis in StackedCTA defaults to "H".
 */
package com.valsaro.core.model.common.enums

enum class ViewArrangement(val value: String) {
    V("V"),
    H("H")
}
