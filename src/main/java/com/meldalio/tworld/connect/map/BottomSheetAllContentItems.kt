/*
 * Turns ConnectMapUIState into an ordered run of LazyListScope entries for the map bottom sheet,
 * with invoke as the only entry point. It first adds the optional ALL-tab card, then either a
 * fixed connect/filter/count block or the per-type member groups from renderWithLocation, and
 * finally the store groups from renderStoreGroups. Both render methods read the same uiState
 * grouping helpers, and they split the THINGS router rows between them. The member pass adds
 * routers only when THINGS appears among both members and stores. The store pass adds them only
 * when THINGS has stores but no members. Item keys are left null, so lazy items are identified by
 * position.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIAdminPasswordCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import timber.log.Timber

/**
 * Builds the items of the bottom sheet's all-content lazy column.
 */
internal class BottomSheetAllContentItems(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val values: TWValues,
    private val colours: TWColours,
    private val gateway: IConnectHSIManageGateway,
    private val card: IConnectHSIGatewayCard,
    private val shimmers: IHSIShimmers,
    private val adminPasswordCard: IConnectHSIAdminPasswordCard,
    private val gatewayNotConnectedCard: IConnectHSIGatewayNotConnectedCard,
    private val setupCard: IConnectHSISetupCard,
) {

    /**
     * Order matters because LazyListScope lays items out in call order. For example, an
     * unauthenticated user on the PEOPLE tab gets ConnectCard, FilterChips and MemberCount, then
     * the store groups, with no AllTabCard. An authenticated user gets the member groups on any
     * tab.
     */
    operator fun invoke(lazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        // Member groups are skipped when not SyncUp-authenticated and on the ALL or PEOPLE tab, or with pair-watch enabled.
        val shouldRenderWithoutLocation = !uiState.isSyncUpUserAuthenticated &&
                (
                    uiState.selectedTab == MapStoreFilters.ALL.key ||
                    uiState.selectedTab == MapStoreFilters.PEOPLE.key ||
                    uiState.isFfPairWatchEnabled
                )

        // Shown on the ALL tab unless the SyncUp user is authenticated.
        if (!uiState.isSyncUpUserAuthenticated &&
            uiState.selectedTab == MapStoreFilters.ALL.key
        ) {
            lazyColumn.item {
                AllTabCard(uiState, handleAction, values)
            }
        }

        // This branch adds no member rows at all, only the three summary items, and the store
        // groups still follow.
        if (shouldRenderWithoutLocation) {
            lazyColumn.item {
                ConnectCard(values, colours, uiState, handleAction)
            }
            lazyColumn.item {
                FilterChips(uiState, handleAction, values)
            }
            lazyColumn.item {
                MemberCount(uiState)
            }
        } else {
            // Reached whenever the user is SyncUp-authenticated, or is on a tab other than ALL or
            // PEOPLE with pair-watch off.
            renderWithLocation(lazyColumn)
        }

        // Store groups — always rendered
        renderStoreGroups(lazyColumn)
    }

    /**
     * For each member type it adds a header, the THINGS-only router rows, the member rows and a
     * divider, then adds the one-off trailing items. The iteration order of the map from
     * groupMembersByThingType decides the order of the groups.
     */
    private fun renderWithLocation(lazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        val membersByType = uiState.groupMembersByThingType()

        // Timber logs the whole member list for every group at debug level.
        membersByType.forEach { (type, membersList) ->
            Timber.d("DashboardCombinedItem:: header: $type  list: $membersList")

            lazyColumn.item {
                MemberGroupHeader(type, values, colours, uiState, handleAction)
            }

            // Routers are listed right under the THINGS header when THINGS also has stores
            val filter = MapStoreFilters.THINGS
            val isThingsHeader = type == filter.key

            // THINGS has to be in both groupings. If the stores lack THINGS, no routers are added
            // here, and the THINGS branch of renderStoreGroups is not reached either.
            if (isThingsHeader && uiState.groupStoresByType().containsKey(filter.key)) {
                val routers = uiState.userRouters
                // A null or empty router list falls back to a single ManageGatewayItem. Unlike the
                // store pass, there is no shimmer here while routers load.
                if (routers.isNullOrEmpty()) {
                    lazyColumn.item {
                        ManageGatewayItem(gateway, handleAction)
                    }
                } else {
                    lazyColumn.items(
                        count = routers.size,
                        key = null,
                        contentType = { null }
                    ) { index ->
                        val router = routers[index]
                        GatewayCardItem(router, card, handleAction)
                    }
                }

                // The THINGS tab card sits after the routers and before the THINGS members, and
                // only for unauthenticated users on the THINGS tab.
                if (!uiState.isSyncUpUserAuthenticated &&
                    uiState.selectedTab == filter.key) {
                    lazyColumn.item {
                        ThingsTabCard(uiState, handleAction)
                    }
                }
            }

            // Member rows follow any router rows, so under THINGS the order is header, routers,
            // tab card, then members.
            lazyColumn.items(
                count = membersList.size,
                key = null,
                contentType = { null }
            ) { index ->
                val member = membersList[index]
                MemberItem(member, handleAction, uiState)
            }

            // Every member group, the last one included, ends with a divider.
            lazyColumn.item {
                MemberGroupDivider(values)
            }
        }

        // After all member groups, the watch contact item, the spacer and the NBL items are added
        // once.
        if (uiState.isWatchContactEnabled) {
            lazyColumn.item {
                WatchContactItem(handleAction, uiState)
            }
        }

        // This spacer is added even when there are no member groups, which keeps a gap before the
        // NBL card or the store groups.
        lazyColumn.item {
            MemberGroupSpacer(values)
        }

        // The NBL card and its spacer always come as a pair, after the member spacer and before
        // any store group.
        if (uiState.isNblEnabled) {
            lazyColumn.item {
                NblHeroCard(values, handleAction, colours)
            }
            lazyColumn.item {
                NblCardSpacer(values)
            }
        }
    }

    /**
     * PLACES gets one of three layouts, chosen by location permission, GPS and the store response
     * status. THINGS with no members gets the router rows. Every other type, and THINGS when it
     * has members, gets a plain header and store rows. Each group then ends with a
     * StoreGroupSpacer.
     */
    private fun renderStoreGroups(lazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        val storesByType = uiState.groupStoresByType()
        storesByType.forEach { (type, storesList) ->
            if (type == MapStoreFilters.PLACES.key) {
                // True only when every condition for loading places holds and the list still comes
                // back empty. For example: permission granted, GPS on, status 200 and zero stores.
                val groupHasError = uiState.locationPermissionGranted &&
                        uiState.isGpsEnabled &&
                        (uiState.dashboardCombined?.storeResponse?.httpStatus == 200) &&
                        storesList.isEmpty()
                // A null dashboardCombined or storeResponse gives a null status, which is != 200,
                // so that case lands here just like a failed request.
                if (!uiState.locationPermissionGranted || !uiState.isGpsEnabled ||
                    uiState.dashboardCombined?.storeResponse?.httpStatus != 200
                ) {
                    lazyColumn.item {
                        PlacesUnavailableHeader(type, values, colours, uiState, handleAction)
                    }
                    // For example, permission granted, GPS on and status 500 gives the header plus
                    // PlacesLoadError. Permission denied gives the header plus LocationAccessCard,
                    // whatever the status.
                    if (uiState.locationPermissionGranted && uiState.isGpsEnabled) {
                        // Location is available but the store request failed
                        lazyColumn.item {
                            PlacesLoadError()
                        }
                    } else {
                        lazyColumn.item {
                            LocationAccessCard(handleAction, uiState)
                        }
                    }
                } else if (groupHasError) {
                    // The empty state replaces the header rather than following it.
                    lazyColumn.item {
                        PlacesEmptyState(values, type, colours, uiState, handleAction)
                    }
                } else {
                    // In the normal case the group shows a header, a spacer, then one PlaceItem
                    // per store.
                    lazyColumn.item {
                        PlacesHeader(type, values, colours, uiState, handleAction)
                    }
                    lazyColumn.item {
                        PlacesHeaderSpacer(values)
                    }
                    lazyColumn.items(
                        count = storesList.size,
                        key = null,
                        contentType = { null }
                    ) { index ->
                        val store = storesList[index]
                        PlaceItem(store, uiState, handleAction)
                    }
                }
            } else {
                // Recomputed for each store group, whether or not renderWithLocation ran. So when
                // the fixed block was shown and THINGS has members, THINGS stores take the generic
                // branch below and no router rows appear.
                val membersByType  = uiState.groupMembersByThingType()
                // THINGS without members gets its header and routers here
                if (!membersByType.containsKey(MapStoreFilters.THINGS.key) && type == MapStoreFilters.THINGS.key) {
                    lazyColumn.item {
                        ThingsHeader(type, values, colours, uiState, handleAction)
                    }
                    // Render HSI items if any exist, otherwise show Shimmer/Error UI
                    val routers = uiState.userRouters
                    if (routers.isNullOrEmpty()) {
                        // While routers are loading, a shimmer stands in for them. Once loading
                        // stops with no routers, ManageGatewayItem is shown instead.
                        if (uiState.isRouterLoading) {
                            lazyColumn.item {
                                RouterShimmer(shimmers)
                            }
                        } else {
                            lazyColumn.item {
                                ManageGatewayItem(gateway, handleAction)
                            }
                        }
                    } else {
                        lazyColumn.items(
                            count = routers.size,
                            key = null,
                            contentType = { null }
                        ) { index ->
                            val router = routers[index]
                            // Here each router uses RouterItem, which receives every HSI card
                            // interface, instead of the GatewayCardItem used in the member pass.
                            RouterItem(
                                router,
                                gateway,
                                handleAction,
                                adminPasswordCard,
                                uiState,
                                gatewayNotConnectedCard,
                                setupCard,
                                card,
                            )
                        }
                    }

                    // Mirrors the tab card in renderWithLocation. The two THINGS paths exclude
                    // each other, since one needs THINGS members and the other needs none, so the
                    // card appears at most once.
                    if (!uiState.isSyncUpUserAuthenticated &&
                        uiState.selectedTab == MapStoreFilters.THINGS.key
                    ) {
                        lazyColumn.item {
                            ThingsTabCard(uiState, handleAction)
                        }
                    }
                } else {
                    // An empty group gets no header, but it still gets its trailing spacer.
                    if (storesList.isNotEmpty()) {
                        lazyColumn.item {
                            StoreGroupHeader(type, values, colours, uiState, handleAction)
                        }
                    }
                    lazyColumn.items(
                        count = storesList.size,
                        key = null,
                        contentType = { null }
                    ) { index ->
                        val store = storesList[index]
                        StoreItem(store, uiState, handleAction)
                    }
                }
            }
            // Added after every store group, PLACES included, whichever branch ran.
            lazyColumn.item {
                StoreGroupSpacer(values)
            }
        }
    }
}
