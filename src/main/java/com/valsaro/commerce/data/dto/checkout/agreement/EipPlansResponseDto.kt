/*
 * Converts the serializable installment-plans response into domain models from the top down: each
 * plan maps its own items, so the output keeps the order and counts of the input lists.
 */
package com.valsaro.commerce.data.dto.checkout.agreement

import com.valsaro.commerce.domain.model.checkout.FinancialEstimates
import com.valsaro.commerce.domain.model.checkout.InstallmentPlansAgreement
import com.valsaro.commerce.domain.model.checkout.ItemAgreement
import kotlinx.serialization.Serializable

@Serializable
data class EipPlansResponseDto(val plans: List<InstallmentPlansAgreementDto>)

/**
 * An empty plans list yields FinancialEstimates with an empty plans list; nothing is filtered or
 * merged.
 */
fun EipPlansResponseDto.toModel(): FinancialEstimates {
    return FinancialEstimates(
        plans = this.plans.map { it.toModel() }
    )
}

fun InstallmentPlansAgreementDto.toModel(): InstallmentPlansAgreement {
    return InstallmentPlansAgreement(
        installmentPlanId = this.installmentPlanId,
        items = this.items.map { it.toModel() }
    )
}

fun ItemDto.toModel(): ItemAgreement {
    return ItemAgreement(
        description = this.description,
        skuCode = this.skuCode
    )
}
