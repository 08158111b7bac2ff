/*
 * Holds a cart's finance estimate as an immutable, serializable value grouping identity, pricing,
 * lines, accessories and order flags.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails when any field is missing
 * from the input.
 */
@Serializable
data class FinanceEstimate(
    val cartCreatedDate: String,
    val cartID: String,
    val extCartID: String,
    val accessoriesTotal: List<AccessoriesTotal>,
    val accessoriesEipEligible: Boolean,
    val pricing: Pricing,
    val lines: List<Line>,
    val accessories: List<Accessory>,
    val selectedPlan: String,
    val isSelectedPlanTaxInclusive: Boolean,
    val isEipOrder: Boolean,
    val transform: Transform,
    val hasTaxExclusiveServices: Boolean,
    val isAccessoryOnly: Boolean,
    val isBYOD: Boolean
)
