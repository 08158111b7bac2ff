/*
 * Carries six integer stock counts as one serializable value; only the two threshold counts are
 * nullable.
 */
package com.valsaro.commerce.domain.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class Quantity(
    val availableQuantity: Int,
    val inTransitQuantity: Int,
    val netAvailableLessThresholdQuantity: Int?,
    val netAvailableQuantity: Int,
    val reservedQuantity: Int,
    val thresholdQuantity: Int?
)
