/*
 * Immutable snapshot of the agreement screen: a loading flag, the installment plans and
 * accessories (either may be null), identifiers, the consent PDF content and an optional error.
 */
package com.valsaro.commerce.presentation.screens.agreement

import com.valsaro.commerce.domain.model.checkout.InstallmentPlansAgreement
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class AgreementState(
    val isLoading: Boolean,
    val eipPlansList: List<InstallmentPlansAgreement>?,
    val cartId: String,
    val profileId: String,
    val consentPDFContent: String,
    val manufacturer: String,
    val familyName: String?,
    val accessories: List<AccessoryAnalyticData>?,
    val error: ApplicationGlobalError?
)
