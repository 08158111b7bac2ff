/*
 * Carries a promotional credit's amounts, display text, contract term and type as serializable
 * data.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that leaves out any key.
 */
@Serializable
data class PromotionalCreditDto(
  val amount: Double? = null,
  val display: String? = null,
  val recurringAmount: Double? = null,
  val recurringAmountDisplay: String? = null,
  val contractTerm: Int? = null,
  val creditType: String? = null,
)
