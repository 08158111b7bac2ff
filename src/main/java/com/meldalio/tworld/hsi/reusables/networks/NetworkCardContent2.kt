package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString

/**
 * Composable content for network card display.
 *
 * This composable handles the actual rendering of network cards based on the provided state
 * and configuration. It manages loading states, network display, add functionality, and
 * the "show all" button.
 *
 * @property state Current router data containing network information
 * @property impl Implementation class providing UI components
 * @property networksToDisplay List of networks to show
 * @property isFromOverviewScreen Whether used in overview context
 * @property isAddFunctionalityEnable Whether network add functionality is enabled
 * @property onEvent Callback for handling component events
 * @property isShowAllNetworksButtonVisible Whether to show "show all" button
 *
 * @see RouterMasterData
 * @see NetworksListCardEvent
 */
 class NetworkCardContent2(
    private val state: RouterMasterData,
    private val impl: HSINetworksCardImpl,
    private val networksToDisplay: List<Network>,
    private val isFromOverviewScreen: Boolean,
    private val service: LanguageService,
    private val isAddFunctionalityEnable: Boolean,
    private val onEvent: (event: NetworksListCardEvent) -> Unit,
    private val isShowAllNetworksButtonVisible: Boolean,
    private val onShareWifiPasswordClickEvent: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // While networks load, the whole column is replaced by impl.shimmerCard(), so no items are
        // composed and no impressions are tracked until loading ends.
        if (!state.isNetworksLoading) {
            Column(modifier = Modifier.fillMaxSize()) {
                networksToDisplay.forEachIndexed { index, network ->
                    LaunchedEffect(true) {
                        trackAnalyticsOnImpression(index, onEvent, network)
                    }
                    val isLastInTheLoop = networksToDisplay.size == index + 1
                    with(impl) {
                        // The event handler is remembered per onEvent, so recompositions reuse it;
                        // the click handler is rebuilt on every pass.
                        connectNetworkListItem(
                            isFromOverviewScreen,
                            isShowAllNetworksButtonVisible,
                            network,
                            isLastInTheLoop,
                            index,
                            onShareWifiPasswordClickEvent,
                            remember(onEvent) { networkEventHandler(onEvent) },
                            networkClickHandler(onEvent, network)
                        )
                    }
                }

                // Shown only on the overview screen, and only when state.networks itself is empty.
                if (isFromOverviewScreen && state.networks.isEmpty()) {
                    TWText(
                        text = service.getFormattedString(R.string.hsi_reusables_master_networks_empty_day_networks_title),
                        color = LocalTWTheme.current.currentColours().buttons.PrimaryDefault,
                        modifier = Modifier.padding(LocalTWValues.current.paddings.content),
                        style = labelTextStyle
                    )
                }

                with(impl) {
                    // The add item is left out entirely on the overview; elsewhere it is always
                    // composed and receives isAddFunctionalityEnable.
                    if (!isFromOverviewScreen) {
                        addNetworkListItem(
                            isAddFunctionalityEnable,
                            remember(onEvent) { addNetworkEventHandler(onEvent) }
                        )
                    }

                    // This flag alone decides the show-all item, whatever the screen.
                    if (isShowAllNetworksButtonVisible) {
                        showAllNetworkItem(remember(onEvent) { showAllNetworksHandler(onEvent) })
                    }
                }

            }
        } else {
            impl.shimmerCard()
        }
    }
}
