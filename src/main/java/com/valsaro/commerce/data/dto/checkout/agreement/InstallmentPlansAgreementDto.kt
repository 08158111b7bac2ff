/*
 * Serializable installment plan with its items; decoding fails if either field is missing.
 */
package com.valsaro.commerce.data.dto.checkout.agreement

import kotlinx.serialization.Serializable

@Serializable
data class InstallmentPlansAgreementDto(
    val installmentPlanId : String,
    val items : List<ItemDto>
)
