/*
 * Holds the display state of one protection plan option, and every field has a default, so
 * ProtectionPlanUI() builds an unselected, unnamed plan.
 */
package com.valsaro.commerce.presentation.screens.p360

data class ProtectionPlanUI(
    val isRecommended: Boolean = false,
    val planID: String = "",
    val planName: String = "",
    val adjustedPriceText: String? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val selected: Boolean = false,
    val isNoProtectionPlan: Boolean = false,
    val currentSelection: Boolean = false,
    val existingSelection: Boolean = false,
    val taxApplicableText: String? = "Taxes may apply to monthly cost",
    val benefitsItem: List<BenefitsItem>? = null,
    val legalText: String? = "",
    val cartConflict: Boolean? = false,
    val mostPopular: Boolean = false,
    val recommended: Boolean = false,
)
