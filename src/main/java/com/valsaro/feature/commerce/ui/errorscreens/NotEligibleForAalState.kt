/*
 * Holds screen state, which is only a loading flag that is off by default.
 */
package com.valsaro.feature.commerce.ui.errorscreens

data class NotEligibleForAalState(
    val isLoading: Boolean = false
)
