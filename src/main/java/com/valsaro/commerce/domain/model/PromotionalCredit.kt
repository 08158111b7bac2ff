/*
 * Carries a promotional credit's one-off and recurring amounts, their display text, contract term
 * and type.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization can decode input that omits any of them.
 */
@Serializable
data class PromotionalCredit(
  val amount: Double? = null,
  val display: String? = null,
  val recurringAmount: Double? = null,
  val recurringAmountDisplay: String? = null,
  val contractTerm: Int? = null,
  val creditType: String? = null
)
