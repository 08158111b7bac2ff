/*
 * Holds three string identifiers for a cart, a line and a plan type as a kotlinx-serializable
 * value, with hand-written equality, hashing and text form.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for retrieving eligible plans
 */
@Serializable public data class EligiblePlanRequestDto(
  public val cartId: String,
  public val lineId: String,
  public val planType: String,
) {
  /**
   * Returns false for any other type before reading fields; otherwise all three fields must match.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EligiblePlanRequestDto) return false
    if (cartId != other.cartId) return false
    if (lineId != other.lineId) return false
    if (planType != other.planType) return false
    return true
  }

  public override fun hashCode(): Int {
    // Folds each field's hash in with multiplier 31, so requests that are equal always hash alike.
    var result = cartId.hashCode()
    result = 31 * result + lineId.hashCode()
    result = 31 * result + planType.hashCode()
    return result
  }

  public override fun toString(): String =
      "EligiblePlanRequestDto(cartId=$cartId, lineId=$lineId, planType=$planType)"
}
