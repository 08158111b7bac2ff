/*
 * Renders one header row of a lazy list by choosing a card for the router at the given index from
 * its routerCardType and sending user actions to handleAction as ConnectMapEvents. Each card
 * interface gets router details plus callbacks. Most click callbacks send a generic
 * InvokeHSIClickHandler event first and then a card-specific event. The admin password,
 * disconnected gateway and status branches also send a "visible" event directly from the
 * composable body, so it runs on every composition of that row. Other card types render nothing.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIAdminPasswordCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.domain.model.ui.RouterCardType

class HSIHeaderItemContent(
    private val items: List<UserRouter>,
    private val manageGateway: IConnectHSIManageGateway,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val adminPasswordCard: IConnectHSIAdminPasswordCard,
    private val uiState: ConnectMapUIState,
    private val gatewayNotConnectedCard: IConnectHSIGatewayNotConnectedCard,
    private val setupCard: IConnectHSISetupCard,
    private val gatewayCard: IConnectHSIGatewayCard
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this lookup throws; the lazy list's item count is
        // expected to match items.size.
        val router = items[index]
        when (router.routerCardType) {
            RouterCardType.MANAGE -> {
                manageGateway.showManageGateway {
                    handleAction(ConnectMapEvents.OnClickedManageGateway)
                }
            }

            // The card shows the SSID of the network the device is on, taken from uiState, rather
            // than the router's own networkSSID.
            RouterCardType.ADMIN_PASSWORD -> {
                adminPasswordCard.showAdminPasswordCard(router.routerType,
                    router.routerUniqueId, uiState.connectedNetworkSsid, {
                        handleAction(
                            ConnectMapEvents.InvokeHSIClickHandler(
                                status = null, userRouter = router
                            )
                        )

                        // Sent after the generic click event, so handlers see
                        // InvokeHSIClickHandler before the card-specific click.
                        handleAction(ConnectMapEvents.OnConnectAdminPasswordCardClick(router))
                    })
                // Runs during composition, not in a click, so it is sent again whenever this row
                // recomposes.
                handleAction(ConnectMapEvents.OnConnectAdminPasswordVisible(router))
            }

            // A null networkSSID is passed as an empty string; this branch and STATUS both do
            // this.
            RouterCardType.GATEWAY_DISCONNECTED -> {
                gatewayNotConnectedCard.showGatewayNotConnectedCard(
                    router.routerType, router.routerUniqueId, router, router.networkSSID ?: "",
                    {
                        handleAction(
                            ConnectMapEvents.InvokeHSIClickHandler(
                                status = null, userRouter = router
                            )
                        )
                        handleAction(
                            ConnectMapEvents.OnConnectGatewayDisconnectedCardClick(
                                router
                            )
                        )
                    }
                )

                // Sent on each composition of this row, the same as the admin password visible
                // event.
                handleAction(ConnectMapEvents.OnConnectGatewayDisconnectedVisible(router))
            }

            // Setup only sends the generic click event with no status, and it has no visible
            // event.
            RouterCardType.SETUP -> {
                setupCard.showSetupCard(router.routerType, {
                    handleAction(
                        ConnectMapEvents.InvokeHSIClickHandler(status = null, userRouter = router)
                    )
                })
            }

            RouterCardType.STATUS -> {
                // Takes two callbacks: a click that carries the router's status, and a location
                // callback whose latitude, longitude and status become UpdateHSIMapData keyed by
                // routerUniqueId.
                gatewayCard.showGatewayCard(router.routerType, router,
                    router.routerUniqueId, router.networkSSID ?: "", { status ->
                        handleAction(
                            ConnectMapEvents.InvokeHSIClickHandler(status = status, userRouter = router)
                        )
                        // Only an UNKNOWN status also counts as a server error click. For any
                        // other status, only InvokeHSIClickHandler is sent.
                        if (status == RouterStatus.UNKNOWN) {
                            handleAction(
                                ConnectMapEvents.OnConnectServerErrorCardClick(
                                    router
                                )
                            )
                        }
                    }, { latitude, longitude, status ->
                        handleAction(
                            ConnectMapEvents.UpdateHSIMapData(
                                router.routerUniqueId, latitude,
                                longitude, status
                            )
                        )
                    })

                // Sent for each STATUS row, whatever status the card later reports.
                handleAction(ConnectMapEvents.OnConnectServerErrorVisible(router))
            }

            else -> {
            }
        }
    }
}
