/*
 * Sends browse analytics for the product listing, and every call is fixed to the screen name "Cell
 * Phones" and the BROWSE subsection. The three methods map onto the base manager's event, modal
 * and button-click calls.
 */
package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.commerce.domain.model.analytics.SubSection

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PLPAnalyticsManager @Inject constructor(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager
) {
    /**
     * No channel or screenNameAdobe is passed, so the base manager's defaults apply.
     */
    fun trackBrowse(label: String, eventAction: String) {
        upgradeBaseAnalyticsManager.trackEvent(
            label = label,
            eventAction = eventAction,
            screenName = "Cell Phones",
            subSection = SubSection.BROWSE
        )
    }

    /**
     * Both screenName and screenNameAdobe receive the same fixed title.
     */
    fun trackBrowseModal(label: String, eventAction: String, modalName: String) {
        upgradeBaseAnalyticsManager.trackModal(
            label = label,
            eventAction = eventAction,
            screenName = "Cell Phones",
            modalName = modalName,
            screenNameAdobe = "Cell Phones",
            subSection = SubSection.BROWSE
        )
    }

    /**
     * Recorded as a button click although it carries a modal name.
     */
    fun trackBrowseDetail(label: String, eventAction: String, modalName: String) {
        upgradeBaseAnalyticsManager.trackButtonClick(
            label = label,
            eventAction = eventAction,
            screenName = "Cell Phones",
            screenNameAdobe = "Cell Phones",
            subSection = SubSection.BROWSE,
            modalName = modalName
        )
    }
}
