/*
 * Records trade-in flow analytics through one injected UpgradeBaseAnalyticsManager. Button clicks
 * go out through trackEvent and screen or popup views through trackScreen. The Cancel and Continue
 * methods and unknownTradeInScreenViewed send mostly fixed strings. The enter-device methods remap
 * their caller's strings onto label, eventAction and screenName.
 */
package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager

import javax.inject.Singleton
import javax.inject.Inject

/**
 * The injector hands out one shared instance. It holds no state besides the analytics manager, so
 * calls can come in any order.
 */
@Singleton
class TradeInAnalyticManager @Inject constructor(
    val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager
) {

    /**
     * Cancel and Continue send the same modal name and an empty payment_type, so only label
     * and eventAction tell them apart.
     */
    fun trackTradeInCancel(screenName: String, screenNameAdobe: String) {
        // Both screen names are strings, so swapping the two arguments at a call site mislabels
        // the event.
        upgradeBaseAnalyticsManager.trackEvent(
            label = "Cancel",
            eventAction = "Insufficient Information To Verify Trade Cancel",
            screenNameAdobe = screenNameAdobe,
            screenName = screenName,
            extraAttributes = mapOf(
                "payment_type" to "",
                "modal_name" to "We Do Not Have All the Information to Verify Your Trade In"
            )
        )
    }

    fun trackTradeInContinue(screenName: String, screenNameAdobe: String) {
        // Only this method and trackTradeInCancel pass screenNameAdobe; every other method here
        // leaves it to the manager's default.
        upgradeBaseAnalyticsManager.trackEvent(
            label = "Continue",
            eventAction = "Insufficient Information To Verify Trade Continue",
            screenNameAdobe = screenNameAdobe,
            screenName = screenName,
            extraAttributes = mapOf(
                "payment_type" to "",
                "modal_name" to "We Do Not Have All the Information to Verify Your Trade In"
            )
        )
    }

    fun unknownTradeInScreenViewed(tradeInDeviceName: String) {
        // Label, eventAction and screen name are all the fixed text "Add Trade-In Device", so only
        // trade_in_device_name varies between calls.
        upgradeBaseAnalyticsManager.trackScreen(
            label = "Add Trade-In Device",
            eventAction = "Add Trade-In Device",
            screenName = "Add Trade-In Device",
            extraAttributes = mapOf("trade_in_device_name" to tradeInDeviceName)
        )
    }

    fun trackTradeInEnterDeviceClick(buttonName: String, screenName: String, linkLocation: String, source: String) {
        // Parameters shift slots: screenName becomes eventAction and source becomes screenName.
        // For example, ("Next", "Enter Device", "footer", "Trade In") sends label Next, action
        // Enter Device, screen Trade In and link_location footer.
        upgradeBaseAnalyticsManager.trackEvent(
            label = buttonName,
            eventAction = screenName,
            screenName = source,
            extraAttributes = mapOf("link_location" to linkLocation)
        )
    }

    /**
     * Screen and popup views share this method, and only the caller's strings tell them apart.
     */
    fun trackTradeInEnterDeviceScreenOrPopupView(label: String, screenName: String, eventAction: String, tradeInDeviceName: String) {
        upgradeBaseAnalyticsManager.trackScreen(
            label = label,
            eventAction = eventAction,
            screenName = screenName,
            extraAttributes = mapOf("trade_in_device_name" to tradeInDeviceName)
        )
    }

    fun trackTradeInEnterDeviceScreenClick(buttonName: String, screenName: String, linkLocation: String, tradeInDeviceName: String) {
        // linkLocation fills both the screen name and the link_location attribute, while the
        // screenName argument becomes eventAction.
        upgradeBaseAnalyticsManager.trackEvent(
            label = buttonName,
            eventAction = screenName,
            screenName = linkLocation,
            extraAttributes = mapOf("link_location" to linkLocation, "trade_in_device_name" to tradeInDeviceName)
        )
    }
}
