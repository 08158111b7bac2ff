/*
 * Captures every argument of one ConnectNetworkListItem call, including the changed and default
 * masks, so the same call can be replayed on impl with a new Composer. All values are fixed at
 * construction, so a replay always uses the item, index, flags and callbacks from the captured
 * call rather than newer ones.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.routersdkinterface.domain.model.Network

// Restarts ConnectNetworkListItem when its recompose scope is invalidated.
internal class ConnectNetworkListItemContent(
    private val impl: HSINetworksCardImpl,
    private val isFromOverviewScreen: Boolean,
    private val isShowAllNetworksButtonVisible: Boolean,
    private val item: Network,
    private val isLastInList: Boolean,
    private val index: Int,
    private val onShareWifiPasswordClickEvent: () -> Unit,
    private val onShareNetworkClicked: (Network) -> Unit,
    private val onNetworkClicked: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The incoming force value is unused. The changed mask gets its lowest bit set and passes
     * through updateChangedFlags, while defaultMask is passed on unchanged.
     */
    override fun invoke(composer: Composer?, force: Int) {
        impl.ConnectNetworkListItem(
            isFromOverviewScreen = isFromOverviewScreen,
            isShowAllNetworksButtonVisible = isShowAllNetworksButtonVisible,
            item = item,
            isLastInList = isLastInList,
            index = index,
            onShareWifiPasswordClickEvent = onShareWifiPasswordClickEvent,
            onShareNetworkClicked = onShareNetworkClicked,
            onNetworkClicked = onNetworkClicked,
            composer = composer,
            changed = updateChangedFlags(changed or 0b0001),
            defaultMask = defaultMask,
        )
    }
}
