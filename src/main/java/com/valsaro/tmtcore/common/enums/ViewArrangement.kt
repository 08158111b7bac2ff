/*
 * Holds two arrangement codes, V and H, stored as their single-letter value strings.
 */
package com.valsaro.tmtcore.common.enums

enum class ViewArrangement(val value: String) {
    V("V"), H("H")

}
