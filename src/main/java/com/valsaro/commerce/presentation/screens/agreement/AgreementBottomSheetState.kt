package com.valsaro.commerce.presentation.screens.agreement

import com.valsaro.commerce.domain.model.checkout.EipConsent
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class AgreementBottomSheetState(
    val isLoading: Boolean,
    val shouldDismiss: Boolean,
    val isWriteStoragePermissionAllowed: Boolean,
    val installmentId: String,
    val cartId: String,
    val profileId: String,
    val htmlContent: String,
    val pdfContent: String,
    val error: ApplicationGlobalError?,
    val eipConsentList: List<EipConsent>?
)
