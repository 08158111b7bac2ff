/*
 * Three debug choices, each carrying its display string in key.
 */
package com.valsaro.debug.shared.utils

import androidx.annotation.Keep

@Keep
enum class CarrierDebug(val key: String){

    YES("Yes"),

    NO("No"),

    DEFAULT("Default")

}
