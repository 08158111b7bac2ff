package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Another version of StoreDirectionsAction: it opens the store's business page in the web view.
 * Can be invoked as a plain () -> Unit, so it can be passed straight to an onClick parameter.
 */
private class StoreBusinessLinkAction(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val selectedBusinessStore: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore?,
    private val viewModel: ConnectMapViewModel?,
    private val deeplinkPrefix: String,
    private val languageService: LanguageService
) : () -> Unit {
    override fun invoke() {
        // Analytics is sent on every click, even when no store is selected.
        handleAction(ConnectMapEvents.OnStoreDetailAnalyticsEvent("Store Page Click", "Store Directions"))
        // Navigation happens only for a selected store. The web view is opened with the store's
        // business link.
        selectedBusinessStore?.let { store ->
            val businessUrl = viewModel?.buildStoreUrl(
                storeLink = store.business_link,
                storeCode = store.external_store_code
            ) ?: return@let
            val title = languageService.getFormattedString(R.string.tw_connect_store_directions)
            handleAction(
                ConnectMapEvents.NavigateToDeeplink(
                    "${deeplinkPrefix}webview?url=$businessUrl&title=$title"
                )
            )
        }
    }
}
