/*
 * Immutable protection plan state whose defaults give a hidden, unselected plan: selectedPland -1,
 * price 0.0 and finType "MRC".
 */
package com.valsaro.commerce.presentation.screens.pdp

data class ProtectionPlanUi(
    val showProtectionPlanUi: Boolean = false,
    val selectedPlanId: String = "",
    val removedPlanId: String = "",
    val cartConflictId: String = "",
    val declineSelected: Boolean = false,
    val selectedPland: Int = -1,
    val planName: String? = "",
    val price: Double? = 0.0,
    val finType: String = "MRC"
)
