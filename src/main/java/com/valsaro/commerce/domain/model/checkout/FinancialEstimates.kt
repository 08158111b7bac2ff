/*
 * Groups the installment plan agreements that make up a financial estimate.
 */
package com.valsaro.commerce.domain.model.checkout

data class FinancialEstimates(
    val plans: List<InstallmentPlansAgreement>
)
