/*
 * Closed set of events the wallet widget sends to its view model's handler: refresh and load
 * signals, a scroll start, clicks on deal cards and the header, and creation of each card.
 */
package com.garnolia.discover.reusable.wallet

sealed class DiscoverWalletWidgetEvent {
    object OnRefreshData : DiscoverWalletWidgetEvent()
    object OnTuesdaysMyStuffLoad : DiscoverWalletWidgetEvent()
    object OnMyStuffScroll : DiscoverWalletWidgetEvent()
    data class OnDealCardClick(val incentiveId: String, val incentiveName: String) : DiscoverWalletWidgetEvent()
    object OnFindMoreDealClick : DiscoverWalletWidgetEvent()
    data class OnCardViewCreated(val incentiveName: String) : DiscoverWalletWidgetEvent()
    data class OnRedeemYourDealsClick(val buttonText : String) : DiscoverWalletWidgetEvent()
}
