/*
 * Lists financing types whose value strings equal their constant names exactly.
 */
package com.valsaro.commerce.domain.model.analytics

enum class FinType(val value:String) {
    FRP("FRP"),
    EIP("EIP"),
    MRC("MRC")
}
