/*
 * Lists the two identifier kinds a validation can target: IMEI and EID.
 */
package com.valsaro.feature.commerce.ui.imei

internal enum class ValidationType {
    IMEI,
    EID
}
