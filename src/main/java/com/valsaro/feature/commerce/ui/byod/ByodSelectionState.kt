/*
 * Immutable BYOD selection screen state: a loading flag, the chosen option, an optional profile
 * ID, per-option enable flags and whether login was attempted.
 */
package com.valsaro.feature.commerce.ui.byod

data class ByodSelectionState(
    val isLoading : Boolean,
    val byodSelectedOption: ByodActivatingOption,
    val profileId: String?,
    val enableSameDeviceOption: Boolean,
    val enableDeviceWithMeOption: Boolean,
    val enableDeviceNotWithMeOption: Boolean,
    val enablePurchaseDeviceOption: Boolean,
    val triedWithLogin: Boolean
)
