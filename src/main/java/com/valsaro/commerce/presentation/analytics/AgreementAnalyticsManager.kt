/*
 * Sends checkout analytics for the equipment installment plan and policy review screen. It fixes
 * channel SHOP, that screen name and the CHECKOUT subsection, and passes the caller's label and
 * action through to UpgradeBaseAnalyticsManager.
 */
package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AgreementAnalyticsManager @Inject constructor(
    val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager,
    val commonCartDataAnalyticsManager: GetCommonCartDataAnalyticsManager
) {
    /**
     * A null modalName sends an empty extra-attribute map; otherwise the map holds a single
     * modal_name entry.
     */
    fun trackEipPolicyModal(label: String, eventAction: String, modalName: String?) {
        upgradeBaseAnalyticsManager.trackEvent(
            label = label,
            eventAction = eventAction,
            channel = Channel.SHOP,
            screenName = "Equipment Installment Plans and Policy Review",
            subSection = SubSection.CHECKOUT,
            extraAttributes = modalName?.let { mapOf("modal_name" to it) } ?: mapOf()
        )
    }
}
