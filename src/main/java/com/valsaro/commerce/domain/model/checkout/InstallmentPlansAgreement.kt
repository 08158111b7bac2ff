/*
 * Ties one installment plan id to the item agreements it covers.
 */
package com.valsaro.commerce.domain.model.checkout

data class InstallmentPlansAgreement(
    val installmentPlanId: String,
    val items: List<ItemAgreement>
)
