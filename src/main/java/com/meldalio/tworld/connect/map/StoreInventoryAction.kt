/*
 * Handles a click on a store's inventory entry: it logs an analytics event and then, when a store
 * is selected and the view model builds a URL, emits a deeplink to a web view.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Implements () -> Unit, so an instance can be passed straight to an onClick parameter; all inputs
 * are fixed at construction.
 */
private class StoreInventoryAction(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val selectedBusinessStore: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore?,
    private val viewModel: ConnectMapViewModel?,
    private val deeplinkPrefix: String,
    private val languageService: LanguageService
) : () -> Unit {
    override fun invoke() {
        // The analytics event is sent first on every call, even when no navigation follows.
        handleAction(ConnectMapEvents.OnStoreDetailAnalyticsEvent("Store Inventory Click", label = "Store Inventory"))
        // A null store, a null view model or a null URL from buildStoreUrl ends the action after
        // the analytics event.
        selectedBusinessStore?.let { store ->
            val inventoryUrl = viewModel?.buildStoreUrl(
                storeLink = store.product_link,
                storeCode = store.external_store_code
            ) ?: return@let
            val title = languageService.getFormattedString(R.string.tw_connect_store_inventory)
            // With prefix P, URL U and title T this emits "Pwebview?url=U&title=T"; the string
            // template inserts U and T unchanged.
            handleAction(
                ConnectMapEvents.NavigateToDeeplink(
                    "${deeplinkPrefix}webview?url=$inventoryUrl&title=$title"
                )
            )
        }
    }
}
