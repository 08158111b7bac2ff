/*
 * Lists carrier choices, each paired with a readable name string.
 */
package com.valsaro.debug.shared.utils

enum class CarrierName(val carrierName: String){
    DEFAULT("Default"),
    TMOBILE("T-Mobile"),
    ATT("AT&T"),
    SPRINT("Sprint"),
    METRO("Metro"),
    VERIZON("Verizon")
}
