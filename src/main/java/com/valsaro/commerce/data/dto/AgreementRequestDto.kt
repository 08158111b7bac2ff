/*
 * kotlinx.serialization request payload; all six fields are non-null with no defaults, so each
 * must be supplied.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AgreementRequestDto(
    val cartId: String,
    val profileId: String,
    val isSpanish: Boolean,
    val transactionType: String,
    val installmentPlanId: String,
    val returnHtml: Boolean
)
