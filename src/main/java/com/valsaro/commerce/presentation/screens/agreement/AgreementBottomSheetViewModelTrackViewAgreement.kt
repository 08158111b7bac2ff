package com.valsaro.commerce.presentation.screens.agreement

import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection

private suspend fun AgreementBottomSheetViewModel.trackViewAgreement(event: AgreementBottomSheetEvent) {
    // Any event other than ViewPolicyAgreement throws ClassCastException here.
    val modalName = (event as AgreementBottomSheetEvent.ViewPolicyAgreement).labelName
   // Only the modal name varies with the event; every other field is fixed.
   agreementAnalyticsManager.upgradeBaseAnalyticsManager.trackModal(
       modalState = "View Document",
       action = "View Agreement",
       modalName = modalName,
       track = null,
       channel = Channel.SHOP,
       segment = "Equipment Installment Plans and Policy Review",
       subSection = SubSection.CHECKOUT
    )
}
