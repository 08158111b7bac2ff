/*
 * Fills the overview LazyColumn with its rows, as a LazyListScope extension run from
 * PullRefreshBody's LazyColumn content block. Rows come in a fixed order: router status, quick
 * links, an optional troubleshoot card, up to three mesh setup cards, mesh entries needing
 * attention, the login card above or below the devices section, a divider, connected devices and
 * trailing spacers. Which rows appear depends only on the flags in state, on
 * isRouterPoorConnection and on the mesh list of routerMasterData. User actions leave only through
 * onEvent.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus.NO_SIGNAL
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus.ONLINE_POOR_CONNECTION

/**
 * Composes items inside the Column.
 */
internal fun LazyListScope.HSIOverviewScreenLazyColumnContent(
    isRouterPoorConnection: Boolean,
    state: HSIOverviewScreenState,
    onEvent: (HSIOverviewEvent) -> Unit,
    routerStatusUIComponent: IHSIRouterStatus,
    routerUniqueId: String,
    openWifiBottomSheet: MutableState<Boolean>,
    openBottomSheet: MutableState<Boolean>,
    routerMasterData: State<RouterMasterData>,
    connectedDevicesUIComponent: IHSIDevices,
) {
    // Each ...Item(...) call returns something that is then invoked with the item scope this to
    // emit its content, and the same pattern repeats in the items below.
    item {
        RouterStatusItem(
            routerStatusUIComponent,
            routerUniqueId,
            onEvent
        )(this)
    }
    // openWifiBottomSheet is passed as the MutableState itself, so the quick links item reads and
    // writes the same flag the caller holds.
    item {
        QuickLinksItem(state, onEvent, openWifiBottomSheet)(this)
    }
    // Show the poor connection card only when the router connection is poor
    if (isRouterPoorConnection) {
        item {
            GatewayTroubleshootItem(onEvent, openBottomSheet)(this)
        }
    }
    // The three mesh setup flags are tested separately. If state sets more than one, each card
    // shows, and each has its own leading spacer of 12, 16 or 8 dp.
    if (state.isMeshOnboardedSuccessCardVisible) {
        item {
            Spacer(modifier = Modifier.height(12.dp))
        }
        item {
            MeshSetupCompleteCard(
                title = stringResource(id = R.string.hsi_overview_hsi_section_d_label),
                subTitle = stringResource(id = R.string.hsi_overview_hsi_section_d_content)
            )
        }
    }

    if (state.isMeshOnboardedFailureCardVisible) {
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        item {
            MeshSetupFailedItem(onEvent)(this)
        }
    }

    if (state.isMeshOnboardedInProgressCardVisible) {
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        item {
            MeshFinishingSetupCard(
                title = stringResource(id = R.string.hsi_overview_hsi_section_c_label),
                subTitle = stringResource(id = R.string.hsi_overview_hsi_section_c_content)
            )
        }
    }

    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    // Keeps only mesh entries that need attention. One kind has Wi-Fi connected and either
    // NO_SIGNAL, ONLINE_POOR_CONNECTION or isInConnectedState false. The other has Wi-Fi not
    // connected and isInConnectedState false. A null isWifiConnected never matches, because both
    // tests compare against true or false.
    // Items are keyed by index. An empty filtered list adds no rows.
    meshUiDataItem(
        routerMasterData.value.mesh.filter {
            (it.isWifiConnected == true && (it.meshStatus == NO_SIGNAL || it.meshStatus == ONLINE_POOR_CONNECTION || (it.isInConnectedState == false))) || (it.isWifiConnected == false && it.isInConnectedState == false)
        },
        onEvent
    )
    // Both flags are compared with true, and the later branch compares placement with false. A
    // null placement therefore shows the login card in neither spot: for example, placement null
    // with visibility true shows nothing. The event is sent while rows are being declared, outside
    // any item, each time this block runs with both flags true.
    if (state.tMobileLoginPlacementCardTop == true && state.tMobileLoginCardVisibility == true) {
        onEvent(HSIOverviewEvent.OnTMobileLoginInfoCardVisible)
        item {
            AnimatedSpacerItem(state)(this)
        }
        item {
            TMobileLoginAnimatedItem(state, onEvent)(this)
        }
    }
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    item {
        Spacer(
            modifier =
            Modifier
                .background(Color.Black)
                .height(1.dp)
                .fillMaxWidth()
                .alpha(0.08F)
        )
    }
    // connectedDevicesItem is called on this scope, not inside item, so it adds its own rows
    // directly to the list.
    connectedDevicesItem(
        connectedDevicesUIComponent,
        routerUniqueId,
        onEvent
    )
    if (state.tMobileLoginPlacementCardTop == false && state.tMobileLoginCardVisibility == true) {
        onEvent(HSIOverviewEvent.OnTMobileLoginInfoCardVisible)
        item {
            AnimatedSpacerItem(state)(this)
        }
        item {
            TMobileLoginAnimatedItem(state, onEvent)(this)
        }
    }
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // Together with the spacer above, this leaves 115 dp of empty space after the last row.
    item {
        Spacer(modifier = Modifier.height(99.dp))
    }
}
