/*
 * Names intent flows; each value appends Intent to an uppercase flow prefix.
 */
package com.valsaro.commerce.domain.model.analytics

enum class FlowName(val value:String)  {
    AAL_INTENT("AAL Intent"),
    UPGRADE_INTENT("UPGRADE Intent"),
    ACTIVATION_INTENT("ACTIVATION Intent")
}
