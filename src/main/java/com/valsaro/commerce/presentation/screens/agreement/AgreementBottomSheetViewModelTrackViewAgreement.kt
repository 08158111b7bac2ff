/*
 * Logs a view-agreement modal event for the shop channel's checkout subsection, using the label
 * name carried by the event as the modal name.
 */
package com.valsaro.commerce.presentation.screens.agreement

import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection

private suspend fun AgreementBottomSheetViewModel.trackViewAgreement(event: AgreementBottomSheetEvent) {
    // The cast throws ClassCastException unless the event is ViewPolicyAgreement.
    val modalName = (event as AgreementBottomSheetEvent.ViewPolicyAgreement).labelName
   agreementAnalyticsManager.upgradeBaseAnalyticsManager.trackModal(
       label = "View Document",
       eventAction = "View Agreement",
       modalName = modalName,
       channel = Channel.SHOP,
       screenName = "Equipment Installment Plans and Policy Review",
       subSection = SubSection.CHECKOUT
    )
}
