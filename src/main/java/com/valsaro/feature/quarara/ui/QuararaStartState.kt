/*
 * Holds what QuararaStartScreen renders; that screen reads only activityState.
 */
package com.valsaro.feature.quarara.ui

data class QuararaStartState(
    val activityState: QuararaStartViewModel.ActivityState,
    val xecmErrorMessage: String
)
