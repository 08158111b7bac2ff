/*
 * Carries one set of inventory quantity counts as a kotlinx-serializable value for encoding and
 * decoding.
 */
package com.valsaro.commerce.data.dto.inventory

import kotlinx.serialization.Serializable

/**
 * Only the two threshold counts are nullable; the other four must decode as plain integers.
 */
@Serializable
data class QuantityDto(
    val availableQuantity: Int,
    val inTransitQuantity: Int,
    val netAvailableLessThresholdQuantity: Int?,
    val netAvailableQuantity: Int,
    val reservedQuantity: Int,
    val thresholdQuantity: Int?
)
