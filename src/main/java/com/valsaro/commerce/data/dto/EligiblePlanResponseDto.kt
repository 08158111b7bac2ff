/*
 * Wraps one serializable string, and equality, hashing and the text form all depend on that value
 * alone.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable public data class EligiblePlanResponseDto(public val sample: String) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EligiblePlanResponseDto) return false
    if (sample != other.sample) return false
    return true
  }

  /**
   * Stays consistent with equals, which also compares sample only.
   */
  public override fun hashCode(): Int = sample.hashCode()

  public override fun toString(): String = "EligiblePlanResponseDto(sample=$sample)"
}
