/*
 * Lists the inputs the Me-tab self-care section can receive: line impressions, card taps that
 * request navigation, contact-permission sheet actions and their results, and refresh signals.
 */
package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class SelfCareMeTabSectionEvents {
    data class OnLineImpression(val isUpgradeAvailable:Boolean): SelfCareMeTabSectionEvents()
    data class NavigateToDeviceListScreen(val cardType: MeTabSectionCardType) : SelfCareMeTabSectionEvents()
    /**
     * People and device cards share SelfCareDeviceCardData, so the card type is passed alongside
     * the tapped card to tell the two sections apart.
     */
    data class NavigateToUsageDetailScreen(val device: SelfCareDeviceCardData, val cardType: MeTabSectionCardType) : SelfCareMeTabSectionEvents()
    data class NavigateToLineDetailScreen(val device: SelfCareDeviceCardData, val cardType: MeTabSectionCardType,val isUpgradeAvailable: Boolean) : SelfCareMeTabSectionEvents()
    object NavigateToPlansListScreen : SelfCareMeTabSectionEvents()
    object DismissAskForContactPermissionBS : SelfCareMeTabSectionEvents()
    object OnNextOnAskForContactPermissionBSClick : SelfCareMeTabSectionEvents()
    /**
     * The check is followed by one of three outcomes, with permanent denial kept separate from a
     * plain denial.
     */
    object CheckReadContactsPermission: SelfCareMeTabSectionEvents()
    object OnReadContactsPermissionGranted : SelfCareMeTabSectionEvents()
    object OnReadContactsPermissionDenied : SelfCareMeTabSectionEvents()
    object OnReadContactsPermissionDeniedPermanently : SelfCareMeTabSectionEvents()
    object OnNotNowOnAskForContactPermissionBSClick : SelfCareMeTabSectionEvents()
    object OnCloseOnAskForContactPermissionBSClick : SelfCareMeTabSectionEvents()
    object OnDoNotShowAgainOnAskForContactPermissionBSClick : SelfCareMeTabSectionEvents()
    object DynamicCardsRefreshComplete : SelfCareMeTabSectionEvents()
    object OnPullToRefresh : SelfCareMeTabSectionEvents()
}
